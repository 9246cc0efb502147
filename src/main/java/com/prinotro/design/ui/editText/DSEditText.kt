/*
 * A compound field that inflates an EditText, a progress bar and an error label, then reads its
 * type, hint, input type, IME action, max length, error text and starting text from XML. Every
 * text change passes through one TextWatcher, which applies the current mask, recomputes the wrong
 * flag and calls the caller's watcher unless the change was set silently. The field shows the
 * error look itself when focus leaves non-empty wrong text, or when setTextDS is asked to
 * validate. setFormat switches masks by setting the unmasked text again.
 */
package com.prinotro.design.ui.editText

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.helper.FormatText
import com.prinotro.design.helper.isValidCPF
import com.prinotro.design.helper.isValidEmail
import com.prinotro.design.helper.setVisible
import com.prinotro.design.helper.unmask

/**
 * A text field that checks its own text by its ds_type (text, email, password, name, phone, cpf,
 * zipcode, number), masks phone, CPF and zip code while typed, and shows a default, focused or
 * error look.
 */
open class DSEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @get:JvmName("editTextProp")
    val editText: EditText
    private val loading: ProgressBar
    private val errorMessage: TextView
    private val type: Int
    private val originalFormat: TextFormatType
    private var format: TextFormatType
    /**
     * Starts true; validate sets it from the starting text before init ends.
     */
    private var wrong = true
    /**
     * Raised only around setText in setTextDS, so the TextWatcher skips the caller's watcher for
     * that one change.
     */
    private var silent = false
    /**
     * FormatText.format rewrites the Editable inside afterTextChanged, which would call
     * afterTextChanged again; this flag makes that nested call return at once.
     */
    private var editing = false
    private var watcher: ((String) -> Unit)? = null
    private var focusListener: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.ds_edit_text, this)
        editText = findViewById(R.id.ds_edit_text)
        loading = findViewById(R.id.ds_loading)
        errorMessage = findViewById(R.id.ds_error_message)

        val values = context.obtainStyledAttributes(attrs, R.styleable.DSEditText)
        // An XML ds_type wins; otherwise the subclass's defaultType decides.
        type = values.getInt(R.styleable.DSEditText_ds_type, defaultType())
        // Only phone, CPF and zip code get a mask; originalFormat keeps it so
        // setOriginalTextFormatType can return to it.
        originalFormat = when (type) {
            TYPE_PHONE -> TextFormatType.PHONE
            TYPE_CPF -> TextFormatType.CPF
            TYPE_ZIPCODE -> TextFormatType.ZIPCODE
            else -> TextFormatType.NONE
        }
        format = originalFormat
        editText.hint = values.getString(R.styleable.DSEditText_android_hint)
        // An android:inputType in XML overrides the one derived from the type, e.g. a phone field
        // otherwise gets TYPE_CLASS_PHONE.
        editText.inputType = values.getInt(R.styleable.DSEditText_android_inputType, inputTypeOf(type))
        editText.imeOptions = values.getInt(R.styleable.DSEditText_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
        // -1 when maxLength is absent; takeIf drops it and any zero value, leaving the filters
        // untouched.
        values.getInt(R.styleable.DSEditText_android_maxLength, -1).takeIf { it > 0 }?.let {
            editText.filters = arrayOf(InputFilter.LengthFilter(it))
        }
        errorMessage.text = values.getString(R.styleable.DSEditText_ds_errorText)
        // Read before recycle but applied only after the listeners exist, so the starting text is
        // masked and validated.
        val text = values.getString(R.styleable.DSEditText_android_text)
        values.recycle()

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (editing || s == null) return
                // NONE has a null pattern, so unmasked fields skip formatting.
                format.pattern?.let { pattern ->
                    editing = true
                    FormatText.format(s, pattern)
                    editing = false
                }
                validate()
                // validate runs for silent changes too; only the watcher call is skipped.
                if (!silent) watcher?.invoke(s.toString())
            }
        })
        // Gaining focus, or leaving with valid or empty text, gives the default look; only leaving
        // with wrong, non-empty text shows the error, so an untouched empty field isn't flagged.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus || !wrong || textDS.isEmpty()) setEditTextDefault(hasFocus) else setEditTextError()
            focusListener?.invoke(hasFocus)
        }
        // Sets the unfocused background and hides the error label before any text exists.
        setEditTextDefault(false)
        setTextDS(text, notifyChange = false)
        // Makes wrong reflect the starting text without relying on the text-change callback.
        validate()
    }

    /**
     * Never null: a null Editable reads as an empty string.
     */
    @get:JvmName("textDSProp")
    val textDS: String
        get() = editText.text?.toString() ?: ""

    fun getTextDS(): String = textDS

    @get:JvmName("textProp")
    val text: String
        get() = textDS

    fun getText(): String = textDS

    fun getEditText(): EditText = editText

    @get:JvmName("isWrongProp")
    val isWrong: Boolean
        get() = wrong

    fun isWrong(): Boolean = wrong

    /**
     * Holds only until the next text change, when validate recomputes it.
     */
    fun setWrong(wrong: Boolean) {
        this.wrong = wrong
    }

    /**
     * notifyChange false keeps the watcher from hearing this text; validate shows the error look
     * at once when the text is wrong.
     */
    fun setTextDS(text: String?, notifyChange: Boolean = true, validate: Boolean = false) {
        // setText runs the TextWatcher synchronously, so silent covers exactly this change.
        silent = !notifyChange
        editText.setText(text ?: "")
        silent = false
        // Puts the cursor after the text, including any mask characters the watcher added.
        editText.setSelection(editText.length())
        // Without validate the look is left as it is, though the wrong flag was already updated by
        // the TextWatcher.
        if (validate) {
            if (wrong) setEditTextError() else setEditTextDefault(editText.hasFocus())
        }
    }

    fun setWatcher(watcher: (String) -> Unit) {
        this.watcher = watcher
    }

    /**
     * Runs on the keyboard's action key (done, go, send, search, next) or enter.
     */
    fun setActionListener(action: () -> Unit) {
        // Keyboard actions arrive with a non-IME_NULL id; an enter key arrives as IME_NULL with an
        // enter KeyEvent and is also handled, while any other IME_NULL event is not consumed.
        editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId != EditorInfo.IME_NULL || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // The action runs only on key down or with no event, so one enter press fires it
                // once while both its down and up are consumed.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) action()
                true
            } else false
        }
    }

    fun setFocusChangeListener(listener: (Boolean) -> Unit) {
        focusListener = listener
    }

    fun setEditTextError() {
        editText.setBackgroundResource(R.drawable.ds_field_error)
        // With no error text given, the label stays hidden and only the background changes.
        errorMessage.setVisible(!errorMessage.text.isNullOrEmpty())
    }

    fun setEditTextDefault(hasFocus: Boolean) {
        editText.setBackgroundResource(if (hasFocus) R.drawable.ds_field_focused else R.drawable.ds_field_default)
        errorMessage.setVisible(false)
    }

    fun clearText() {
        // Unlike the starting text, this change notifies the watcher; the default look then clears
        // any error look.
        setTextDS("")
        setEditTextDefault(editText.hasFocus())
    }

    fun setLoading(loading: Boolean) {
        this.loading.setVisible(loading)
    }

    /**
     * Back to the format of the field's ds_type (the Brazilian phone mask for a phone).
     */
    fun setOriginalTextFormatType() = setFormat(originalFormat)

    fun setInternationalPhoneTextFormat() = setFormat(TextFormatType.INTERNATIONAL_PHONE)

    private fun setFormat(format: TextFormatType) {
        // Returns early when the mask is unchanged, so the text isn't rewritten.
        if (this.format == format) return
        this.format = format
        // Sets the unmasked text silently; the TextWatcher then applies the new pattern and
        // re-validates, e.g. a phone switched to INTERNATIONAL_PHONE then needs only 8 digits.
        setTextDS(unmask(textDS), notifyChange = false)
    }

    /**
     * Called during construction, before a subclass's own fields are set, so an override must not
     * read them.
     */
    internal open fun defaultType() = TYPE_TEXT

    private fun validate() {
        val text = textDS
        val digits = unmask(text).length
        // Text, name and number types, and any unknown type, only need non-blank text.
        wrong = when (type) {
            TYPE_EMAIL -> !text.isValidEmail()
            TYPE_PASSWORD -> text.isEmpty()
            // With the PHONE mask at least 10 digits are needed, e.g. "(11) 9876-5432" has 10 and
            // passes; with any other mask, 8.
            TYPE_PHONE -> digits < if (format == TextFormatType.PHONE) 10 else 8
            TYPE_CPF -> !text.isValidCPF()
            // Exactly 8 digits, the count of '#' in the ZIPCODE pattern.
            TYPE_ZIPCODE -> digits != 8
            else -> text.isBlank()
        }
    }

    /**
     * Fallback input type when XML gives none; CPF, zip code and number all get the numeric
     * keyboard.
     */
    private fun inputTypeOf(type: Int) = when (type) {
        TYPE_EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        TYPE_PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        TYPE_NAME -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        TYPE_PHONE -> InputType.TYPE_CLASS_PHONE
        TYPE_CPF, TYPE_ZIPCODE, TYPE_NUMBER -> InputType.TYPE_CLASS_NUMBER
        else -> InputType.TYPE_CLASS_TEXT
    }

    /**
     * The integers ds_type is compared against; a value outside 0–7 behaves as TYPE_TEXT
     * everywhere.
     */
    companion object {
        internal const val TYPE_TEXT = 0
        internal const val TYPE_EMAIL = 1
        internal const val TYPE_PASSWORD = 2
        internal const val TYPE_NAME = 3
        internal const val TYPE_PHONE = 4
        internal const val TYPE_CPF = 5
        internal const val TYPE_ZIPCODE = 6
        internal const val TYPE_NUMBER = 7
    }
}
