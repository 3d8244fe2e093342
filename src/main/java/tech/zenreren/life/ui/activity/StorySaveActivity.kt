/*
 * Sets up a toolbar whose up arrow closes the activity, attaches StorySaveClickListener to the
 * save button, shows the development-mode mark only when the debug flag is on, and fills eleven
 * rich text views from string resources. Each string is split on newlines and inserted line by
 * line at increasing indices. The extension properties at the end give binding views the names
 * used here and expose the CacheUtil dev-mode flag as isDebug.
 */
package tech.zenreren.life.ui.activity

import android.view.MenuItem
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import colors.ContextColors.stringOf
import tech.zenreren.life.util.CacheUtil as AuthManager
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity as BaseActivity
import tech.zenreren.life.databinding.ActivityStorySaveBinding
import tech.zenreren.life.util.setVisible
import tech.zenreren.life.vm.UserViewModel

@AndroidEntryPoint
class StorySaveActivity :
    BaseActivity<ActivityStorySaveBinding>(ActivityStorySaveBinding::inflate) {

    companion object {
        /**
         * Index used when a string has no newline, so the single line goes in at position 0.
         */
        const val NONE = 0
    }

    @JvmField val historySize = 10
    @JvmField val delayMillis: Int = 5000
    /**
     * Sized from historySize when the activity is constructed, so it holds ten longs, all 0 at
     * first; being a var, the array itself can be replaced.
     */
    @JvmField var timestamps = LongArray(historySize)

    internal val userViewModel by viewModels<UserViewModel>()

    override fun initView() {
        with(binding.toolbar) {
            with(toolbar) {
                title = ""
                setTitleTextAppearance(this@StorySaveActivity, R.style.Toolbar_TitleText)
            }
            // Called inside with(binding.toolbar) but resolves to the activity's method,
            // installing the inner Toolbar as the action bar before supportActionBar is read.
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                // The up arrow enabled here reports android.R.id.home, handled in
                // onOptionsItemSelected.
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }
        // The listener receives the whole binding and this activity.
        binding.saveButton.setOnClickListener(StorySaveClickListener(binding, this))
        binding.devIcon.setVisible(AuthManager.isDebug)
        // Multi-line texts are inserted line by line, each at its own index
        val str1 = stringOf(R.string.article_story_foreword, binding.richText1)
        // For a string with lines A and B this calls insertText(0, A) then insertText(1, B); a
        // trailing newline adds an empty string at the next index.
        if (str1.contains('\n')) {
            str1.split('\n').forEachIndexed { index, s ->
                binding.richText1.insertText(index, s)
            }
        } else {
            // Matches what the split branch would do, since splitting a string without newlines
            // yields one piece at index 0.
            binding.richText1.insertText(NONE, str1)
        }
        // The remaining views follow the same pattern, filled in the order 3, 7, 4, 5, 6, 8, 11,
        // 10, 9 and finally 2, each from its own string resource.
        val str3 = stringOf(R.string.article_story_operation, binding.richText3)
        if (str3.contains('\n')) {
            str3.split('\n').forEachIndexed { index, s ->
                binding.richText3.insertText(index, s)
            }
        } else {
            binding.richText3.insertText(NONE, str3)
        }
        val str7 = stringOf(R.string.article_story_operation_state, binding.richText7)
        if (str7.contains('\n')) {
            str7.split('\n').forEachIndexed { index, s ->
                binding.richText7.insertText(index, s)
            }
        } else {
            binding.richText7.insertText(NONE, str7)
        }
        val str4 = stringOf(R.string.article_story_operation_assign_1, binding.richText4)
        if (str4.contains('\n')) {
            str4.split('\n').forEachIndexed { index, s ->
                binding.richText4.insertText(index, s)
            }
        } else {
            binding.richText4.insertText(NONE, str4)
        }
        val str5 = stringOf(R.string.article_story_operation_assign_2, binding.richText5)
        if (str5.contains('\n')) {
            str5.split('\n').forEachIndexed { index, s ->
                binding.richText5.insertText(index, s)
            }
        } else {
            binding.richText5.insertText(NONE, str5)
        }
        val str6 = stringOf(R.string.article_story_operation_assign_3, binding.richText6)
        if (str6.contains('\n')) {
            str6.split('\n').forEachIndexed { index, s ->
                binding.richText6.insertText(index, s)
            }
        } else {
            binding.richText6.insertText(NONE, str6)
        }
        val str8 = stringOf(R.string.article_story_skill, binding.richText8)
        if (str8.contains('\n')) {
            str8.split('\n').forEachIndexed { index, s ->
                binding.richText8.insertText(index, s)
            }
        } else {
            binding.richText8.insertText(NONE, str8)
        }
        val str11 = stringOf(R.string.article_story_skill_safety, binding.richText11)
        if (str11.contains('\n')) {
            str11.split('\n').forEachIndexed { index, s ->
                binding.richText11.insertText(index, s)
            }
        } else {
            binding.richText11.insertText(NONE, str11)
        }
        val str10 = stringOf(R.string.article_story_skill_persistent, binding.richText10)
        if (str10.contains('\n')) {
            str10.split('\n').forEachIndexed { index, s ->
                binding.richText10.insertText(index, s)
            }
        } else {
            binding.richText10.insertText(NONE, str10)
        }
        val str9 = stringOf(R.string.article_story_skill_legibility, binding.richText9)
        if (str9.contains('\n')) {
            str9.split('\n').forEachIndexed { index, s ->
                binding.richText9.insertText(index, s)
            }
        } else {
            binding.richText9.insertText(NONE, str9)
        }
        val str2 = stringOf(R.string.article_story_inherited, binding.richText2)
        if (str2.contains('\n')) {
            str2.split('\n').forEachIndexed { index, s ->
                binding.richText2.insertText(index, s)
            }
        } else {
            binding.richText2.insertText(NONE, str2)
        }
    }

    /**
     * Nothing to load; all content comes from resources in initView.
     */
    override fun initData() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow finishes the activity; other items are left to the superclass.
            android.R.id.home -> finish()
        }
        // super is still called for every item, including home after finish.
        return super.onOptionsItemSelected(item)
    }

}

/* The names this screen gives the binding's views: the eleven texts in order, the button, the
 * development-mode mark. */
internal val ActivityStorySaveBinding.richText1 get() = richeditor01
internal val ActivityStorySaveBinding.richText2 get() = richeditor02
internal val ActivityStorySaveBinding.richText3 get() = richeditor03
internal val ActivityStorySaveBinding.richText4 get() = richeditor04
internal val ActivityStorySaveBinding.richText5 get() = richeditor05
internal val ActivityStorySaveBinding.richText6 get() = richeditor06
internal val ActivityStorySaveBinding.richText7 get() = richeditor07
internal val ActivityStorySaveBinding.richText8 get() = richeditor08
internal val ActivityStorySaveBinding.richText9 get() = richeditor09
internal val ActivityStorySaveBinding.richText10 get() = richeditor10
internal val ActivityStorySaveBinding.richText11 get() = richeditor11
internal val ActivityStorySaveBinding.saveButton get() = savefab
/**
 * The development-mode mark is the inputDate view, the one shown or hidden by isDebug in initView.
 */
internal val ActivityStorySaveBinding.devIcon get() = inputDate

/**
 * Extension on the CacheUtil object imported as AuthManager; reading and writing isDebug reads and
 * writes its isDevModel directly.
 */
internal var AuthManager.isDebug
    get() = isDevModel
    set(value) {
        isDevModel = value
    }
