/*
 * Draws the stock keyboard, then walks its keys and gives every key whose first code is cancel or
 * delete the selector_nine_keyboard_item drawable as its icon.
 */
package com.lorretec.video.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import com.lorretec.video.R

/**
 * describe：自定义键盘。修改按键图片等
 */
class DIYNineKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        KeyboardView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returns early when no keyboard is attached, because the key list is read from it below.
        if (keyboard == null) {
            return
        }
        val keyboard = keyboard  //getKeyboard()表示获取到键盘
        val keys = keyboard.keys
        if (keys.size > 0) {
            val paint = Paint()
            paint.textAlign = Paint.Align.CENTER
            paint.isAntiAlias = true
            var key: Keyboard.Key
            for (i in keys.indices) {
                key = keys[i]//获取我们需要的key
                // Only the first code of each key is checked, so every other key keeps the icon
                // from its keyboard XML.
                if (key.codes[0] == Keyboard.KEYCODE_CANCEL || key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    key.icon = context.resources.getDrawable(R.drawable.selector_nine_keyboard_item)
                }

            }
        }
    }
}
