/*
 * Lets the user pick pictures for one Bluetooth device, set slideshow options for it, and send
 * both over the RfcommSdk link as a single zip. The picked pictures live in the recycler adapter,
 * which survives recreation through the saved "recyclerItems" list. Settings for each device are
 * kept as a JSON map in Preferences, keyed by the device address. An upload either zips the
 * pictures alone or first writes config.json and adds it to them; the zip is built on the IO
 * dispatcher, read fully into memory and written as a length followed by the bytes. A
 * non-cancelable progress dialog follows the transfer through the SDK callbacks and closes on
 * success, on failure or on the stop button; success and stop also cancel lifecycleScope children
 * and stop the link.
 */
package com.bellatra.epd.app.sharp.assistant.ui.detail

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.bellatra.epd.app.sharp.assistant.R
import com.bellatra.epd.app.sharp.assistant.databinding.FragmentDetailBinding
import com.bellatra.epd.app.sharp.assistant.databinding.IntervalBinding
import com.bellatra.epd.app.sharp.assistant.databinding.ProgressUploadBinding
import com.bellatra.epd.app.sharp.assistant.io.FailureCallback
import com.bellatra.epd.app.sharp.assistant.io.ProgressCallback
import com.bellatra.epd.app.sharp.assistant.io.RfcommSdk
import com.bellatra.epd.app.sharp.assistant.io.SuccessCallback
import com.bellatra.epd.app.sharp.assistant.model.Config
import com.bellatra.epd.app.sharp.assistant.util.AlbumUtil
import com.bellatra.epd.app.sharp.assistant.util.Compress
import com.bellatra.epd.app.sharp.assistant.util.Logger
import com.bellatra.epd.app.sharp.assistant.util.Preferences
import com.bellatra.epd.common.ui.BaseFragment

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailFragment : BaseFragment<FragmentDetailBinding>() {
    private val logger = Logger(RfcommSdk::class)
    private val preferences by lazy { Preferences(requireContext()) }
    private val recyclerAdapter = DetailRecyclerAdapter()
    private val window by lazy { requireActivity().window }
    /**
     * The fragment needs a BluetoothDevice under the "device" argument; requireNotNull throws on
     * first use if it is missing.
     */
    private val device by lazy { requireNotNull(arguments?.getParcelable<BluetoothDevice>("device")) }
    /**
     * One link object per fragment instance, created on first use; it is stopped on success, on
     * stop and in onDestroyView.
     */
    private val rfcommSdk by lazy { RfcommSdk(device) }
    /**
     * Labels shown in the rotation picker; their order must match angleIntArr, because the index
     * of the chosen label selects the degrees.
     */
    private val angles by lazy {
        arrayOf(
            getString(R.string.rotate_no),
            getString(R.string.rotate_left_90),
            getString(R.string.rotate_right_90),
            getString(R.string.rotate_180)
        )
    }
    /**
     * Degrees sent in the config, by label index: no rotation is 0, left 90 is 270, right 90 is 90
     * and 180 is 180; setupInitializeOverlay maps them back the same way.
     */
    private val angleIntArr = arrayOf(0, 270, 90, 180)
    /**
     * Preferences key for the JSON map of settings per device address.
     */
    private val configInform = "configInform"
    /**
     * Loaded in setupInitializeView, then updated and saved again each time settings are sent.
     */
    private var configInformMap: MutableMap<String, Config> = mutableMapOf()
    private val progressView by lazy { ProgressUploadBinding.inflate(layoutInflater) }
    /**
     * Cancelable is off, so the dialog closes only through dismissProgress, showUploadFailure or
     * the stop button in progressView.
     */
    private val progressOverlay by lazy {
        AlertDialog.Builder(requireContext())
            .setView(progressView.root)
            .setCancelable(false)
            .create()
    }
    /**
     * Settings sheet, assigned in setupInitializeView, so dismissOverlay must not run before the
     * view is set up.
     */
    private lateinit var overlay: DialogPlus
    /**
     * Closes the settings sheet whenever the back stack changes; registered in setupInitializeView
     * and removed in onDestroyView.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { dismissOverlay() }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_picture -> {
                // Opens the album with the items already in the list, the same call the
                // placeholder text makes.
                AlbumUtil().openAlbum(this, recyclerAdapter.items)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with request code 69 are read; the picked media go through
        // picShow, which updates the list and the settings button.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                69 -> {
                    val selection = PictureSelector.obtainSelectorList(data)
                    picShow(selection, requireContext())
                }
            }
        }
    }

    /**
     * Sets the settings button and the empty placeholder from the selection: a non-empty list
     * enables settings and hides the placeholder, while null or empty disables settings and shows
     * it. An empty list that is not null is still handed to the adapter; null is not.
     */
    private fun picShow(selection: ArrayList<LocalMedia>?, context: Context) {
        if (!selection.isNullOrEmpty()) {
            binding.settingsTv.isClickable = true
            binding.settingsTv.setTextColor(context.getColor(R.color.primary))
            binding.settingsTv.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(R.mipmap.settings),
                null,
                null,
                null
            )
            binding.uploadImageTv.visibility = View.INVISIBLE
            recyclerAdapter.add(selection)
        } else {
            binding.settingsTv.isClickable = false
            binding.settingsTv.setTextColor(context.getColor(R.color.disable))
            binding.settingsTv.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(R.mipmap.settings_disable),
                null,
                null,
                null
            )
            binding.uploadImageTv.visibility = View.VISIBLE
            selection?.let {
                recyclerAdapter.add(selection)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        setupInitializeView(savedInstanceState)
        addRfcommSdkCallbacks()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that setupInitializeView reads back, so the picked pictures survive
        // recreation.
        outState.putParcelableArrayList("recyclerItems", ArrayList(recyclerAdapter.items))
    }

    private fun addRfcommSdkCallbacks() {
        // Receives a percentage from the link: the bar leaves indeterminate mode and the same
        // value shows as text, so 42 shows as 42%.
        val progressCallback = ProgressCallback {
            logger.debug("ProgressCallback $it")
            progressView.progressView.isIndeterminate = false
            progressView.progressView.setProgress(it, true)
            progressView.progressTv.text = "$it%"
        }
        // On success the dialog is closed and reset, any zip or upload coroutine still in
        // lifecycleScope is cancelled, and the link is stopped before the toast.
        val successCallback = SuccessCallback {
            logger.debug("SuccessCallback $it")
            dismissProgress()
            clearupProgress()
            lifecycleScope.coroutineContext.cancelChildren()
            rfcommSdk.stop()
            showToast(R.string.progress_success)
        }
        val failureCallback = FailureCallback {
            logger.debug("failureCallback $it")
            showUploadFailure()
        }
        rfcommSdk.addCallback(progressCallback, successCallback, failureCallback)
    }

    /**
     * The fail toast only shows while the progress dialog is open, so a failure after stop or
     * success, or one already reported, stays quiet.
     */
    private fun showUploadFailure() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (progressOverlay.isShowing) {
            progressOverlay.dismiss()
            clearupProgress()
            showToast(R.string.progress_fail)
        }
    }

    /**
     * Always drops keep-screen-on, even when the dialog is already closed, because
     * compressConfigFileToZip sets that flag before an upload.
     */
    private fun dismissProgress() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (progressOverlay.isShowing) {
            progressOverlay.dismiss()
        }
    }

    /**
     * Puts the progress dialog back to its starting look: 0%, an indeterminate bar and the begin
     * message. It runs before each show and after success or failure, so a later upload does not
     * start from old values.
     */
    private fun clearupProgress() {
        progressView.progressTv.text = "0%"
        progressView.progressView.progress = 0
        progressView.progressView.isIndeterminate = true
        progressView.stopTv.setText(R.string.progress_btn_stop)
        progressView.messageTv.setText(R.string.progress_begin)
    }

    /**
     * Called from the back stack listener and from onDestroyView; it closes the sheet only if it
     * is open.
     */
    private fun dismissOverlay() {
        if (overlay.isShowing) {
            overlay.dismiss()
        }
    }

    private fun setupInitializeView(savedInstanceState: Bundle?) {
        binding.uploadTv.setOnClickListener(this::setOnClick)
        binding.settingsTv.setOnClickListener(this::setOnClick)
        binding.uploadImageTv.setOnClickListener(this::setOnClick)

        // On a fresh start items is null, so picShow sets the disabled settings state and shows
        // the placeholder; after recreation the saved pictures come back here.
        val items = savedInstanceState?.getParcelableArrayList<LocalMedia>(
            "recyclerItems"
        )
        picShow(items, requireContext())
        binding.pictureRecyclerView.adapter = recyclerAdapter
        binding.pictureRecyclerView.layoutManager = LinearLayoutManager(
            binding.pictureRecyclerView.context
        )

        val configJson = preferences.readStringData(configInform)
        // A missing or blank value keeps the empty map; otherwise the stored JSON replaces it as a
        // map from device address to Config.
        if (!configJson.isNullOrBlank()) {
            val gson = Gson()
            val type = object : TypeToken<Map<String, Config>>() {}.type
            configInformMap = gson.fromJson(configJson, type)
        }
        // The sheet is built once per view; setupInitializeOverlay looks up its content views each
        // time it opens.
        overlay = DialogPlus.newDialog(requireContext())
            .setContentHolder(ViewHolder(R.layout.slideshow_settings))
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).create()
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    /**
     * Shared handler for the screen's buttons and for the stop button inside the progress dialog,
     * told apart by view id.
     */
    private fun setOnClick(view: View?) {
        when (view?.id) {
            R.id.stop_tv -> {
                stopQuietly()
            }
            R.id.settings_tv -> {
                showSettingsOverlay()
            }
            R.id.upload_tv -> {
                if (recyclerAdapter.items.isEmpty()) {
                    showToast(R.string.tip_select_images)
                    return
                }
                // This path zips the pictures alone, with no config.json; only the send action in
                // the settings sheet adds that file.
                compressFileToZip(recyclerAdapter.items.map { File(it.realPath) })
            }
            R.id.upload_image_tv -> {
                AlbumUtil().openAlbum(this, recyclerAdapter.items)
            }
        }
    }

    /**
     * Unlike success, this leaves the dialog text as it is; compressFileToZip resets it before the
     * next show.
     */
    private fun stopQuietly() {
        dismissProgress()
        lifecycleScope.coroutineContext.cancelChildren()
        rfcommSdk.stop()
        Toast.makeText(context, R.string.progress_stop, Toast.LENGTH_SHORT).show()
    }

    private fun compressFileToZip(files: List<File>) {
        // The outer coroutine runs on lifecycleScope's main dispatcher, so the dialog steps stay
        // on the main thread even when compressConfigFileToZip calls this from its IO context. The
        // inner launch is a sibling in lifecycleScope, not a child of the outer coroutine, and
        // cancelChildren on the scope reaches it.
        lifecycleScope.launch {
            clearupProgress()
            // The stop button routes to setOnClick, whose stop_tv branch runs stopQuietly.
            progressView.stopTv.setOnClickListener(this@DetailFragment::setOnClick)
            progressOverlay.show()
            // 後台執行文件傳輸
            lifecycleScope.launch(context = Dispatchers.IO) {
                logger.debug("compressFileToZip")
                // The zip has a fixed name in the external cache, so any zip left from an earlier
                // upload is deleted before the new one is built.
                val zipFile = File(context?.externalCacheDir, COMPRESS_ZIP_NAME)
                if (zipFile.exists()) {
                    zipFile.delete()
                }
                try {
                    Compress.zip(files, zipFile)
                } catch (e: Exception) {
                    // A zip that cannot be built, e.g. when a picked picture was deleted, is
                    // removed, so the upload below fails to read it and reports the failure.
                    e.printStackTrace()
                    zipFile.delete()
                }
                logger.debug("compressFileToZip finish, withBackgroundUpload..")
                withBackgroundUpload(zipFile)
            }
        }
    }

    /**
     * The sheet is shown before its views are looked up, then its controls are filled from the
     * saved settings for this device.
     */
    private fun showSettingsOverlay() {
        overlay.show()
        setupInitializeOverlay()
    }

    /**
     * Runs every time the sheet opens. Saved settings for this device address, if there are any,
     * fill the controls, and the click listeners are set again, replacing the earlier ones.
     */
    private fun setupInitializeOverlay() {
        val autoSlide = overlay.findViewById(R.id.autoslide) as Switch
        val sleep = overlay.findViewById(R.id.sleepable) as Switch
        val angleTv = overlay.findViewById(R.id.angle_tv) as TextView
        val intervalTipTv = overlay.findViewById(R.id.interval_tip_tv) as TextView
        val intervalTv = overlay.findViewById(R.id.interval_tv) as TextView
        val compressLl = overlay.findViewById(R.id.compress_ll) as LinearLayout

        val lastInform = configInformMap[device.address]
        lastInform?.let {
            autoSlide.isChecked = it.autoSlide

            // The checked-change listener is attached only further down, so on the first opening
            // this branch sets the look of the interval field itself.
            if (it.autoSlide) {
                intervalTv.setTextColor(resources.getColor(R.color.black_33))
                intervalTipTv.setTextColor(resources.getColor(R.color.black_33))
                intervalTv.isEnabled = true
            } else {
                intervalTv.setTextColor(resources.getColor(R.color.black_99))
                intervalTipTv.setTextColor(resources.getColor(R.color.black_99))
                intervalTv.isEnabled = false
            }
            sleep.isChecked = it.sleepable
            // The stored interval is in seconds: 5400 gives 5400 / 3600 = 1 hour and 5400 / 60 -
            // 60 = 30 minutes.
            intervalTv.text = String.format(
                getString(R.string.time_regex), it.interval / 3600, it.interval / 60 - (it.interval / 3600) * 60
            )
            // Maps degrees back to labels in the same pairing as angleIntArr; any other value
            // leaves the label unchanged.
            when (it.rotation) {
                0 -> {
                    angleTv.text = getString(R.string.rotate_no)
                }
                90 -> {
                    angleTv.text = getString(R.string.rotate_right_90)
                }
                180 -> {
                    angleTv.text = getString(R.string.rotate_180)
                }
                270 -> {
                    angleTv.text = getString(R.string.rotate_left_90)
                }
            }
        }

        val overlayClick: View.OnClickListener = View.OnClickListener {
            when (it?.id) {
                R.id.angle_tv -> {
                    showAngleTip { angle -> angleTv.text = angle }
                }
                R.id.interval_tv -> {
                    // The shown interval must have a comma between hours and minutes, because the
                    // text is split on it and destructured into two parts. Only digits are kept
                    // from each part; a part with no digits gives 0 hours or 10 minutes.
                    val (hours, mins) = intervalTv.text.toString().split(",")
                    val hour = hours.filter { c -> c.isDigit() }.toIntOrNull() ?: 0
                    val min = mins.filter { c -> c.isDigit() }.toIntOrNull() ?: 10
                    showSleepIntervalTip(hour, min) { hourOfDay, minOfDay ->
                        intervalTv.text = String.format(getString(R.string.time_regex), hourOfDay, minOfDay)
                    }
                }
                R.id.compress_ll -> {
                    // Reads the controls as they stand at the click, not the saved settings.
                    compressConfigFileToZip(angleTv, intervalTv, autoSlide, sleep)
                }
            }
        }

        angleTv.setOnClickListener(overlayClick)
        intervalTv.setOnClickListener(overlayClick)
        compressLl.setOnClickListener(overlayClick)

        // Keeps the interval field grey and disabled while auto slide is off.
        autoSlide.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                intervalTv.setTextColor(resources.getColor(R.color.black_33))
                intervalTipTv.setTextColor(resources.getColor(R.color.black_33))
                intervalTv.isEnabled = true
            } else {
                intervalTv.setTextColor(resources.getColor(R.color.black_99))
                intervalTipTv.setTextColor(resources.getColor(R.color.black_99))
                intervalTv.isEnabled = false
            }
        }
    }

    /**
     * 打包設置文件
     */
    private fun compressConfigFileToZip(
        angle: TextView,
        interval: TextView,
        autoSlide: Switch,
        sleepable: Switch
    ) {
        // Reading the views and saving the settings run on the main thread; only the file work
        // moves to IO.
        lifecycleScope.launch(context = Dispatchers.Main) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            overlay.dismiss()

            // indexOf needs angleTv to show exactly one of the angles labels; that index then
            // picks the degrees from angleIntArr.
            val angleIndex = angles.indexOf(angle.text.toString())
            val (hours, mins) = interval.text.toString().split(",")
            val hour = hours.filter { it.isDigit() }.toIntOrNull() ?: 0
            val min = mins.filter { it.isDigit() }.toIntOrNull() ?: 10
            // For example, parts parsed as 1 and 30 give 90 minutes, stored as 5400 seconds. Parts
            // of 0 and 5 give 5 minutes, which is outside 10..1440, so the last Config value is
            // true.
            val intervalMin = hour * 60 + min

            val config = Config(
                autoSlide.isChecked,
                intervalMin * 60,
                angleIntArr[angleIndex],
                intervalMin * 60,
                sleepable.isChecked,
                recyclerAdapter.items.map { it.fileName },
                intervalMin < 10 || intervalMin > 1440
            )
            // The settings are saved before the upload starts, so they stay even if the transfer
            // fails.
            configInformMap[device.address] = config
            preferences.saveStringData(
                configInform,
                Gson().toJson(configInformMap)
            )
            withContext(Dispatchers.IO) {
                val start = System.currentTimeMillis()
                val json = Gson().toJson(config)
                val configFile = File(context?.externalCacheDir, CONFIG_JSON)
                configFile.setExecutable(true)
                // config.json is rewritten in the external cache on each send and zipped together
                // with the pictures.
                configFile.writeText(json)
                val files = recyclerAdapter.items.map {
                    File(it.realPath).apply {
                        logger.debug("${this.name} lastModified: ${this.lastModified()}")
                    }
                }.toMutableList()
                files.add(configFile)
                // compressFileToZip only launches its work and returns, so the logged time covers
                // writing config.json and listing the files, not the zip or the upload.
                compressFileToZip(files)
                val end = System.currentTimeMillis()
                logger.debug("compress: ${end - start}")
            }
        }
    }

    /**
     * Runs on the IO dispatcher from compressFileToZip. The whole zip is read into memory in
     * 1024-byte chunks, then its length is written through the Int overload of write, followed by
     * the bytes.
     */
    private fun withBackgroundUpload(file: File) {
        try {
            val start = System.currentTimeMillis()
            FileInputStream(file).use { fis ->
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (fis.read(buffer).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }
                rfcommSdk.write(byteArrayOutputStream.toByteArray().size)
                rfcommSdk.write(byteArrayOutputStream.toByteArray())
            }
            val end = System.currentTimeMillis()
            logger.debug("output write: ${end - start} ms")
        } catch (e: Exception) {
            e.printStackTrace()
            // Closes the progress dialog with the fail toast, unless the link's failure callback
            // or a stop has closed it already.
            lifecycleScope.launch(Dispatchers.Main) { showUploadFailure() }
        }
    }

    /**
     * Offers the angles labels as a list and passes the chosen label to the caller, which shows it
     * in angleTv.
     */
    private fun showAngleTip(angleTip: (String) -> Unit) {
        AlertDialog.Builder(requireContext())
            .setItems(angles) { _, which -> angleTip(angles[which]) }
            .show()
    }

    /**
     * The positive button's listener is set after show, when getButton can return the button, so a
     * click runs this code instead of the dialog's default close.
     */
    private fun showSleepIntervalTip(hour: Int, min: Int, intervalTip: (Int, Int) -> Unit) {
        val context = requireContext()
        val intervalView = IntervalBinding.inflate(this.layoutInflater)
        val npHourOfDay = intervalView.npDatetimeHour
        val npMinOfDay = intervalView.npDatetimeMinute
        npHourOfDay.value = hour
        npMinOfDay.value = min

        val dialogBuilder = AlertDialog.Builder(context).apply {
            setView(intervalView.root)
            setMessage(R.string.interval)
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.confirm, null)
        }
        val dialog = dialogBuilder.create()
        dialog.show()
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.setOnClickListener {
            val hourOfDay = npHourOfDay.value
            val minOfDay = npMinOfDay.value
            val dur = hourOfDay * 60 + minOfDay
            // An out-of-range value, such as 0 hours 5 minutes giving 5, only shows a toast; the
            // dialog still closes and the value is applied.
            if (dur !in 10..1440) {
                showToast(R.string.interval_range)
            }
            dialog.dismiss()
            intervalTip(hourOfDay, minOfDay)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the link whenever the view is destroyed, including when the view is recreated.
        rfcommSdk.stop()
        // The pop of this screen is reported after its view is gone, so the sheet closes here.
        dismissOverlay()
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    /**
     * Does nothing once the fragment has no context, so a callback that arrives after detaching
     * shows no toast.
     */
    private fun showToast(stringRes: Int) {
        context?.let {
            Toast.makeText(
                it, stringRes, Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * File names used in the external cache: the zip that is sent and the settings file placed
     * inside it.
     */
    companion object {
        const val COMPRESS_ZIP_NAME = "sharp-assistant-tools.zip"
        const val CONFIG_JSON = "config.json"
    }
}
