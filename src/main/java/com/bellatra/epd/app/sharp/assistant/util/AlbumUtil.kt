/*
 * Opens a multi-select, images-only gallery picker from a fragment, with its cancel, preview and
 * finish labels taken from the app's string resources. The chosen items come back to the fragment
 * as an activity result under request code 69, so the caller's result handling must match that
 * code. The picker is set up entirely through one builder chain.
 */
package com.bellatra.epd.app.sharp.assistant.util

import android.content.pm.ActivityInfo
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.bellatra.epd.app.sharp.assistant.R

class AlbumUtil {

    /**
     * medias is handed to the picker as the already-selected items, so reopening it with the
     * previous result keeps those items ticked. maxCount caps the total, and because the minimum
     * is set to 0 the user may finish with nothing chosen.
     */
    fun openAlbum(ui: Fragment, medias: List<LocalMedia>, maxCount: Int = 20) {
        val imageEngine: ImageEngine = CoilEngine()
        val titleBarStyle = TitleBarStyle().apply {
            titleCancelText = ui.getString(R.string.cancel)
        }
        val bottomNavBarStyle = BottomNavBarStyle().apply {
            bottomPreviewNormalText = ui.getString(R.string.preview)
            bottomPreviewSelectText =  ui.getString(R.string.preview)
            bottomEditorText = ui.getString(R.string.preview)
            bottomOriginalText = ui.getString(R.string.preview)
        }
        val selectMainStyle = SelectMainStyle().apply {
            selectText = ui.getString(R.string.finish)
        }
        // The three sub-styles only take effect once they are attached here and passed to
        // setSelectorUIStyle below.
        val selectorStyle = PictureSelectorStyle().apply {
            this.titleBarStyle = titleBarStyle
            bottomBarStyle = bottomNavBarStyle
            this.selectMainStyle = selectMainStyle
        }
        PictureSelector.create(ui)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(imageEngine)
            .setMaxSelectNum(maxCount)
            .setImageSpanCount(4)
            .setSelectedData(medias)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDisplayCamera(false)
            .isSelectZoomAnim(false)
            .isGif(false)
            .setSelectorUIStyle(selectorStyle)
            .isOpenClickSound(false)
            .setDefaultAlbumName(ui.getString(R.string.photo_title))
            .setMinSelectNum(0)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .forResult(69)
    }
}
