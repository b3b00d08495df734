/*
 * Compound view that inflates layout_nine_keyboard, attaches the nine_keyboard key layout to its
 * KeyboardView and handles that view's key events. Digit keys become uppercase English words that
 * are appended to a NineKeyboardViewModel, and the delete key removes the last word. The cancel
 * key does nothing. Results show only after subscribeUI is called: it observes the model's
 * LiveData, with the fragment as lifecycle owner, and writes the words, comma-joined, into the
 * given TextView.
 */
package com.lorretec.video.view

import android.arch.lifecycle.Observer
import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lorretec.video.R
import kotlinx.android.synthetic.main.layout_nine_keyboard.view.*

/**
 * describe：九宫格键盘。
 */
class NineKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), KeyboardView.OnKeyboardActionListener {
    // Created with its constructor rather than through a ViewModelProvider, so each view owns its
    // own model and it lives as long as the view.
    private val nineKeyboardViewModel: NineKeyboardViewModel = NineKeyboardViewModel()

    init {
        init(context)
    }

    private fun init(context: Context) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_nine_keyboard, this, true)

        val keyboard = Keyboard(context, R.xml.nine_keyboard)
        // kv_lyt_keyboard comes from the synthetic import and exists only after the inflate above.
        kv_lyt_keyboard.keyboard = keyboard
        kv_lyt_keyboard.isEnabled = true
        // With preview off, pressing a key shows no enlarged popup.
        kv_lyt_keyboard.isPreviewEnabled = false
        kv_lyt_keyboard.setOnKeyboardActionListener(this)
    }

    private var textView: TextView? = null

    fun subscribeUI(fragment: Fragment, receiveView: TextView) {
        textView = receiveView
        nineKeyboardViewModel.result
                .observe(fragment, object : Observer<ArrayList<String>> {
                    override fun onChanged(result: ArrayList<String>?) {
                        // Example: the list [ONE, TWO] builds "ONE,TWO," and then becomes
                        // "ONE,TWO" after the last comma is removed.
                        val resultBuilder = StringBuffer()
                        result?.let {
                            for (each in it) {
                                resultBuilder.append(each).append(",")
                            }
                            // Skipped for an empty list, where lastIndexOf would return -1.
                            if (resultBuilder.isNotEmpty()) {
                                //删除最后的逗号                                                                 
                                resultBuilder.deleteCharAt(resultBuilder.lastIndexOf(","))
                            }
                            // An empty list sets empty text, while a null value leaves the text
                            // unchanged.
                            textView!!.text = resultBuilder.toString()
                        }
                    }
                })
    }


    override fun onText(text: CharSequence?) {
    }

    override fun swipeLeft() {
    }

    override fun onPress(primaryCode: Int) {
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {//点击了删除键                    
            nineKeyboardViewModel.deleteLastOne()//缓存集合移除最后一个数字                                 
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {//点击了隐藏键盘

        } else {//点击其它数字键
            // Codes outside 0 to 9 map to an empty string, which is still added to the list.
            nineKeyboardViewModel.add(numberToUpperCase(primaryCode))//添加到缓存集合中
        }
    }

    override fun swipeRight() {
    }

    override fun swipeDown() {
    }

    override fun onRelease(primaryCode: Int) {
    }

    override fun swipeUp() {
    }

    private fun numberToUpperCase(num: Int): String {
        var result: String
        when (num) {
            0 -> result = "ZERO"
            1 -> result = "ONE"
            2 -> result = "TWO"
            3 -> result = "THREE"
            4 -> result = "FOUR"
            5 -> result = "FIVE"
            6 -> result = "SIX"
            7 -> result = "SEVEN"
            8 -> result = "EIGHT"
            9 -> result = "NINE"
            else -> result = ""
        }
        return result
    }
}
