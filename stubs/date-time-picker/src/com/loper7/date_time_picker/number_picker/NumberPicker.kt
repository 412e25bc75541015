// Stand-in for the date-time picker library's NumberPicker, which no registry serves: the
// platform NumberPicker, starting on the range that the layout gives (np_minValue, np_maxValue).
package com.loper7.date_time_picker.number_picker

import android.content.Context
import android.util.AttributeSet
import com.loper7.date_time_picker.R

class NumberPicker(context: Context, attrs: AttributeSet?) : android.widget.NumberPicker(context, attrs) {
    init {
        val range = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker)
        minValue = range.getInt(R.styleable.NumberPicker_np_minValue, 0)
        maxValue = range.getInt(R.styleable.NumberPicker_np_maxValue, 0)
        range.recycle()
    }
}
