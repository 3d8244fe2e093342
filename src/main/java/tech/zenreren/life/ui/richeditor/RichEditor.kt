/*
 * Builds a vertical document editor as a column of child views: editable text blocks, inflated
 * image items and inflated time badges, each inserted at an index the caller gives. The kind of
 * each child is told apart by its view class: EditText for text, RelativeLayout for images and
 * LinearLayout for badges. collectItems, getContentAndImageCount and deleteItem all depend on that
 * mapping. Inserts and clearContent switch the layout transition off around the change, while
 * deletions leave it on. When the change after a removal ends, the transition listener joins the
 * two text blocks that became neighbours at the stored focusIndex.
 */
package tech.zenreren.life.ui.richeditor

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Parcelable
import android.text.Editable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import editor.EditorFocusListener
import editor.EditorItem
import editor.EditorKeyListener
import editor.EditorTextWatcher

import com.dylanc.longan.doOnClick
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.simpleClassName

import tech.zenreren.life.R
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.util.loadImage
import tech.zenreren.life.util.setVisible

class RichEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    companion object {
        const val ZERO = 0
        const val IMG_NORMAL_TOP_PADDING = 20

        /**
         * Item kinds stored in EditorItem.type by collectItems, one per child view class.
         */
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
        const val TYPE_TIME = 3
    }

    interface EditorListener {
        fun onItemTouched(view: View)
        fun onContentChanged()
        fun onImageClick(view: RichImageSpan, media: MediaEntity?)
        fun onImageDeleted(media: MediaEntity)
    }

    /**
     * Incremented once per created child and stored as its tag, so tags follow creation order, not
     * position, and are not reused after a deletion.
     */
    var tagCounter = ZERO
    /**
     * These three counters are only refreshed by getContentAndImageCount; between calls they can
     * be stale.
     */
    var contentSize = ZERO
    var imageSize = ZERO
    var timeBadgeSize = ZERO
    var onChangeListener: EditorListener? = null
    /**
     * Assigned in init, so it is readable only after construction; insert and focus calls move it
     * to the newest or chosen text block.
     */
    lateinit var lastFocusEditText: EditText
    /**
     * Index of the child being deleted. The transition listener reads it later to find the text
     * blocks on either side of the gap.
     */
    private var focusIndex = 0
    var reTextUnit = TypedValue.COMPLEX_UNIT_SP
    private var horizontalPadding = 0f
    private var editorHeight = 0f
    private var itemTopPadding = 0f
    private var textSize = 0
    private var textColor = Color.BLACK
    private var hintColor = Color.GRAY
    private var lineSpacing = 0f
    private var hint = ""
    lateinit var inflater: LayoutInflater
    private var editorTransition: LayoutTransition? = null

    @SuppressLint("Recycle")
    private fun init(attrs: AttributeSet?) {
        // The init block calls this after every property initializer above it has run, so
        // transitionListener is already non-null here; moving the init block above its declaration
        // would pass null to addTransitionListener.
        inflater = LayoutInflater.from(context)
        editorTransition = LayoutTransition().apply {
            addTransitionListener(transitionListener)
            // Only APPEARING is enabled explicitly; CHANGE_DISAPPEARING, which the merge logic
            // listens for, is enabled by LayoutTransition's defaults.
            enableTransitionType(LayoutTransition.APPEARING)
            setDuration(300)
        }
        this.layoutTransition = editorTransition
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        // Every dimension default below is converted with the system display metrics, so 15f dip
        // becomes 15 × density pixels, for example 45px at density 3.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichEditor, ZERO, ZERO)
        var img_padding_left = typedArray.getDimension(
            R.styleable.RichEditor_re_layout_right_left,
            0f
        )

        var img_padding_right = typedArray.getDimension(
            R.styleable.RichEditor_re_layout_right_left,
            0f
        )

        horizontalPadding = typedArray.getDimension(
            R.styleable.RichEditor_re_text_right_left,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                Resources.getSystem().displayMetrics
            )
        )

        editorHeight = typedArray.getDimension(
            R.styleable.RichEditor_re_image_height,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                200f,
                Resources.getSystem().displayMetrics
            )
        )

        val verticalPadding = typedArray.getDimension(
            R.styleable.RichEditor_re_layout_top_bottom,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            )
        )

        typedArray.getColor(R.styleable.RichEditor_re_text_cursor_color, Color.BLACK)

        textColor = typedArray.getColor(R.styleable.RichEditor_re_text_color, Color.BLACK)

        // Read as a plain integer and applied later in reTextUnit (sp by default), so 16 means
        // 16sp, not pixels.
        textSize = typedArray.getInteger(R.styleable.RichEditor_re_text_size, 16)

        hintColor = typedArray.getColor(R.styleable.RichEditor_re_hint_text_color, Color.GRAY)

        hint = typedArray.getString(R.styleable.RichEditor_re_text_init_hint) ?: ""

        lineSpacing = typedArray.getDimension(
            R.styleable.RichEditor_re_text_line_space,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                Resources.getSystem().displayMetrics
            )
        )

        itemTopPadding = typedArray.getDimension(
            R.styleable.RichEditor_re_paragraph_space,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                Resources.getSystem().displayMetrics
            )
        )
        typedArray.recycle()
        // The editor always starts with one empty text block that takes focus, so there is a
        // target for typing before any insert.
        val firstEditText = createEditText(itemTopPadding.toInt(), "")
        this.addView(
            firstEditText,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        lastFocusEditText = firstEditText
        lastFocusEditText.requestFocus()
    }

    @Synchronized
    fun insertText(
        index: Int,
        str: String
    ) {
        try {
            val eText = createEditText(
                itemTopPadding.toInt(), str
            )
            // The new block becomes lastFocusEditText but is not given focus; insertTextFocused is
            // the variant that also moves the caret.
            addViewAt(index, eText)
            lastFocusEditText = eText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun insertImage(
        index: Int,
        mediaBean: MediaEntity
    ) {
        // A media entry with an empty url is skipped without adding a view or reporting anything.
        if (mediaBean.url.isEmpty()) {
            return
        }
        try {
            val imageView = createImageItem()
            val imageSpan = imageView.findViewById<RichImageSpan>(R.id.richImageSpan)
            imageSpan.scaleType = ImageView.ScaleType.FIT_XY
            // The entity is kept on the span so collectItems and deleteItem can read it back from
            // the view later.
            imageSpan.media = mediaBean
            imageSpan.loadImage(mediaBean.url);
            imageSpan.doOnClick {
                if (onChangeListener != null) {
                    onChangeListener!!.onImageClick(imageSpan, mediaBean)
                }
            }

            val imageInfo = imageView.findViewById<AppCompatTextView>(R.id.imageTextView)
            // The caption row is shown only when intro is non-null; an empty intro still shows an
            // empty row.
            imageInfo.setVisible(mediaBean.intro != null)
            imageInfo.text = mediaBean.intro
            // Any exception from inflation, the casts or image loading is caught below, so a
            // failed insert leaves the children unchanged, apart from a possibly consumed tag
            // number.
            addViewAt(index, imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addViewAt(index: Int, view: View) {
        //禁用动画
        this.layoutTransition = null
        // With the transition removed, adding the child triggers neither the APPEARING animation
        // nor a CHANGE transition, so endTransition is not reached from inserts.
        this.addView(view, index)
        this.layoutTransition = editorTransition
    }

    @Synchronized
    fun insertTimeBadge(
        index: Int,
        str: String
    ) {
        // An empty badge string adds nothing, so every badge view holds some text.
        if (str.isEmpty()) {
            return
        }
        try {
            val timeView = createTimeItem(itemTopPadding.toInt())
            val textView = timeView.findViewById<AppCompatTextView>(R.id.timeTextView)
            textView.text = str
            addViewAt(index, timeView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearContent() {
        // Removing every child with the transition detached avoids one disappearing animation and
        // one endTransition callback per child. lastFocusEditText still refers to a removed view
        // until the next insert.
        this.layoutTransition = null
        this.removeAllViews()
        this.layoutTransition = editorTransition
    }

    /**
     * The second argument becomes the block's initial text, while the grey placeholder always
     * comes from the hint read in init.
     */
    private fun createEditText(paddingTop: Int, hint: CharSequence): DeletableEditText {
        val editText = DeletableEditText(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            text = Editable.Factory.getInstance().newEditable(hint)
            setTextSize(reTextUnit, this@RichEditor.textSize.toFloat())
            setTextColor(this@RichEditor.textColor)
            setHint(this@RichEditor.hint)
            setHintTextColor(this@RichEditor.hintColor)
            isCursorVisible = true
            setLineSpacing(lineSpacing, 1f)
            background = null
            // Key, focus and text listeners each get this editor, so they can call back into its
            // public methods such as deleteItem and setLastFocusEditText.
            setOnKeyListener(EditorKeyListener(this@RichEditor))
            onFocusChangeListener = EditorFocusListener(this@RichEditor)
            addTextChangedListener(EditorTextWatcher(this@RichEditor))
            tag = tagCounter++
            setPadding(horizontalPadding.toInt(), paddingTop, horizontalPadding.toInt(), ZERO)
        }
        return editText
    }

    private fun createImageItem(): RelativeLayout {
        // The inflated root is cast to RelativeLayout, and that class is what marks the child as
        // an image everywhere else in this class.
        return inflater.inflate(R.layout.rich_image_span, null).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            tag = tagCounter++
            setPadding(
                ZERO,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    IMG_NORMAL_TOP_PADDING.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt(),
                ZERO,
                ZERO
            )
        } as RelativeLayout
    }

    /**
     * Refreshes the three counters in one pass. For text, contentSize adds trimmed lengths, so "
     * hi " adds 2 and a block of only spaces adds 0.
     */
    fun getContentAndImageCount() {
        contentSize = 0
        imageSize = 0
        timeBadgeSize = 0
        try {
            val childCount = childCount
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                // EditText is checked first, and an EditText is neither a RelativeLayout nor a
                // LinearLayout, so each child lands in at most one counter.
                if (view is EditText) {
                    if (view.text.toString().isNotEmpty()) {
                        contentSize += view.text.toString().trim().length
                    }
                } else if (view is RelativeLayout) {
                    imageSize++
                } else if (view is LinearLayout) {
                    timeBadgeSize++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createTimeItem(paddingTop: Int): LinearLayout {
        // The badge root must be a LinearLayout for the cast and for the LinearLayout checks
        // elsewhere.
        return inflater.inflate(R.layout.rich_item_time_badge, null).apply {
            // Height is fixed at IMG_NORMAL_TOP_PADDING dip, which is 20dp, and the left margin
            // matches the text blocks' horizontal padding, so the badge lines up with the text.
            val lp =
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        IMG_NORMAL_TOP_PADDING.toFloat(),
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            lp.setMargins(horizontalPadding.toInt(), paddingTop, 0, 0)
            layoutParams = lp
            tag = tagCounter++
        } as LinearLayout
    }

    @Synchronized
    fun insertTextFocused(
        index: Int,
        str: String,
        selectEnd: Boolean
    ) {
        try {
            val textView = createEditText(
                itemTopPadding.toInt(), str
            )
            addViewAt(index, textView)
            lastFocusEditText = textView
            lastFocusEditText.requestFocus()
            // With selectEnd the caret goes after the inserted text: "abc" puts it at 3, otherwise
            // at 0.
            val endPos = if (selectEnd) str.length else ZERO
            lastFocusEditText.setSelection(endPos, endPos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One entry per recognised child, in child order. Indices match child indices only while every
     * child is one of the three kinds, which deleteItem relies on when it looks up by
     * indexOfChild.
     */
    fun collectItems(): ArrayList<EditorItem> {
        val resultList = arrayListOf<EditorItem>()
        try {
            for (i in ZERO until childCount) {
                val child = getChildAt(i)
                if (child is EditText) {
                    val text = child.text.toString()
                    val editorItem = EditorItem(text = text, type = TYPE_TEXT)
                    resultList.add(editorItem)
                } else if (child is RelativeLayout) {
                    // An image item always yields a TYPE_IMAGE entry, even when media is null.
                    val richImageSpan = child.findViewById<RichImageSpan>(R.id.richImageSpan)
                    val editorItem = EditorItem(media = richImageSpan.media, type = TYPE_IMAGE)
                    resultList.add(editorItem)
                } else if (child is LinearLayout) {
                    val textView = child.findViewById<AppCompatTextView>(R.id.timeTextView)
                    val text = textView.text.toString()
                    val editorItem = EditorItem(text = text, type = TYPE_TIME)
                    resultList.add(editorItem)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultList
    }

    fun deleteItem(view: View) {
        try {
            // A delete requested while a transition is still running is ignored, which keeps
            // focusIndex from being overwritten before the pending merge reads it.
            if (editorTransition != null && !editorTransition!!.isRunning) {
                focusIndex = indexOfChild(view)
                val items = collectItems()
                val item = items.getOrNull(focusIndex)

                // Only items carrying media report onImageDeleted; text and badge items have none
                // and skip it.
                item?.media?.let { media ->
                    onChangeListener?.let {
                        it.onImageDeleted(media = media);
                    }
                }
                // The transition stays attached here, so this removal animates. Its
                // CHANGE_DISAPPEARING end triggers the text merge in transitionListener.
                removeView(view)
                // Counters are refreshed after the view is gone, so onContentChanged listeners see
                // the new totals.
                getContentAndImageCount()
                onChangeListener?.onContentChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteTimeItem(view: View) {
        try {
            if (editorTransition != null && !editorTransition!!.isRunning) {
                focusIndex = indexOfChild(view)
                val items = collectItems()
                // The badge text is looked up by child index before removal, so it must run before
                // removeView.
                val message = "删除了一个时间戳：" + items.getOrNull(focusIndex)?.text
                // Error-level log, tagged from the first stack frame the logger accepts
                val element = Thread.currentThread().stackTrace.firstOrNull { !it.isIgnorable }
                // With no acceptable frame the tag falls back to an empty string.
                val tag = if (element == null) null else element.simpleClassName
                log(Log.ERROR, tag ?: "", message, null)
                removeView(view)
                getContentAndImageCount()
                onChangeListener?.onContentChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeItem(view: View) {
        // Detaching the transition keeps this removal from firing another CHANGE_DISAPPEARING end
        // and starting a second merge.
        this.layoutTransition = null
        removeView(view)
        this.layoutTransition = editorTransition
    }

    private val transitionListener: LayoutTransition.TransitionListener = object :
        LayoutTransition.TransitionListener {
        override fun startTransition(
            transition: LayoutTransition?,
            container: ViewGroup?,
            view: View?,
            transitionType: Int
        ) {

        }

        override fun endTransition(
            transition: LayoutTransition?,
            container: ViewGroup?,
            view: View?,
            transitionType: Int
        ) {
            // CHANGE_DISAPPEARING is the change that follows a removal.
            if (transition != null && !transition.isRunning && transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                try {
                    // getChildAt returns null for an out-of-range index, so deleting the first
                    // child (focusIndex 0) or the last one leaves at least one side null and
                    // nothing is merged.
                    val preItem = getChildAt(focusIndex - 1)
                    val flagItem = getChildAt(focusIndex)
                    // Example: children ["ab", image, "cd"] with the image deleted at index 1
                    // leave ["ab", "cd"]; preItem is "ab" and flagItem is "cd", and they merge
                    // into "ab\ncd".
                    if (preItem is EditText && flagItem is EditText) {
                        val preStr = preItem.text.toString()
                        val flagStr = flagItem.text.toString()
                        val mergedStr = StringBuilder()
                        // An empty following block adds no newline, so "ab" and "" merge into just
                        // "ab".
                        if (flagStr.isNotEmpty()) {
                            mergedStr.append(preStr)
                            mergedStr.append("\n")
                            mergedStr.append(flagStr)
                        } else {
                            mergedStr.append(preStr)
                        }

                        // The later block is removed before its text is copied into the earlier
                        // one; the caret is then put at the old end of the earlier text, 2 in the
                        // "ab" example.
                        removeItem(flagItem)
                        preItem.text = Editable.Factory.getInstance()
                            .newEditable(mergedStr.toString())
                        preItem.requestFocus()
                        preItem.setSelection(
                            preStr.length,
                            preStr.length
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs after all property initializers declared above it, including transitionListener.
     */
    init {
        init(attrs)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, removals no longer reach endTransition, so no merges happen.
        editorTransition?.removeTransitionListener(transitionListener)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is RichEditorState) {
            super.onRestoreInstanceState(state.superState)
            // Only editorHeight is restored from the custom state; the child views and their text
            // are rebuilt by whoever inserts them.
            editorHeight = state.editorHeight
        } else {
            super.onRestoreInstanceState(state)
        }
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState: Parcelable? = super.onSaveInstanceState()
        // Only editorHeight is added on top of the superclass state.
        val ss = RichEditorState(superState)
        ss.editorHeight = editorHeight
        return ss
    }

    /**
     * This walks forward to the first EditText at or after index; with none, the focus stays.
     */
    fun setLastFocusEditText(index: Int) {
        // Example: children [text, image, text] with index 1 reach the image, 1 < 3 recurses to 2,
        // and the second text block becomes the target. An out-of-range index returns null and
        // stops the recursion.
        val lastEditText = getChildAt(index)
        if (lastEditText is EditText) {
            lastFocusEditText = lastEditText
        } else if (index < childCount) {
            setLastFocusEditText(index + 1)
        }
    }
}
