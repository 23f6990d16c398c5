/*
 * Screen for editing four auto-reply template texts (A to D) and turning the reply mode on or off
 * with a switch, passive view in a presenter pattern. initView looks up views and attaches
 * listener objects, and initData creates the presenter, which hands itself back through
 * setPresenter, then asks it to fetch the saved reply. The presenter drives the screen through
 * showLoading, hideLoading, showAutoReply, setSwitchOn, onError and showSubmitSuccess. The
 * listener objects call back in through the Launcher companion to reach the presenter or run
 * submit. Every lateinit field must be set before use, so fetchReply only works after setPresenter
 * and initView have run.
 */
package `in`.inno.jasmin.mvp.me.reply

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.google.firebase.icing.R

import app.mvp.me.listener.reply.ClearTextListener
import app.mvp.me.listener.reply.DisabledToastListener
import app.mvp.me.listener.reply.FocusHintListener
import app.mvp.me.listener.reply.ReplyPresenter
import app.mvp.me.listener.reply.ReplyPresenterImpl
import app.mvp.me.listener.reply.ReplySubmitListener
import app.mvp.me.listener.reply.ReplySwitchListener
import app.mvp.me.listener.reply.ReplyTextWatcher
import app.mvp.me.listener.reply.ReplyView
import app.mvp.me.listener.reply.TouchScrollListener
import app.ui.base.BaseToolbarActivity
import app.ui.dialog.DialogFactory
import app.util.MessageUtils
import app.util.TextStyleUtils
import app.util.ViewUtils
import immersive.bar.ImmersionBar

import `in`.inno.jasmin.model.response.AutoReplyBean

import vn.luongvo.widget.iosswitchview.SwitchView

/**
 * AutoReplyActivity
 * 自动发送模版信息设置
 */

class AutoReplyActivity : BaseToolbarActivity(), ReplyView {

    /**
     * Static entry points: one opens this screen, the others let the listener classes reach this
     * activity's presenter and submit logic.
     */
    companion object Launcher {
        fun startActivity(context: Context) {
            val intent = Intent(context, AutoReplyActivity::class.java)
            context.startActivity(intent)
        }

        // Used by the Java listeners in app.mvp.me.listener.reply.
        @JvmStatic fun getPresenter(activity: AutoReplyActivity): ReplyPresenter = activity.mPresenter
        /**
         * Runs the same validation and save path as the submit button.
         */
        @JvmStatic fun triggerSubmit(activity: AutoReplyActivity) = activity.submit()
    }

    /**
     * All of these are lateinit and assigned in initView or setPresenter; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var  mSwitchView: SwitchView
    private lateinit var  mSwitchText : TextView
    private lateinit var  mRootView: View
    private lateinit var  mLoadingDialog : DialogFragment
    private lateinit var  mPresenter : ReplyPresenter
    private lateinit var  mEditA : EditText
    private lateinit var  mEditB : EditText
    private lateinit var  mEditC : EditText
    private lateinit var  mEditD : EditText
    private lateinit var  mSubmitView: View


    override fun getLayoutId(): Int = R.layout.activity_auto_reply

    override fun initData(savedInstanceState: Bundle?) {
        // the presenter hands itself to setPresenter
        ReplyPresenterImpl(this)
        // Works only because mPresenter was assigned inside the ReplyPresenterImpl constructor on
        // the line above.
        mPresenter.fetchReply()
    }

    override fun hideLoading() {
        mLoadingDialog.dismiss()
    }

    /**
     * For each of the four fields, text that is not empty hides its hint and fills the EditText,
     * while empty text shows the hint and hides the clear button. Field D uses the view with id
     * html as its hint. The switch's checked state is the inverse of the flag given to
     * setSwitchOn: replyType 2 disables editing and shows the switch unchecked, while any other
     * value, null included, enables editing and shows it checked.
     */
    override fun showAutoReply(autoReplyBean: AutoReplyBean) {
        mRootView.visibility = View.VISIBLE
        if (!TextUtils.isEmpty( autoReplyBean.getContentA() ) ) {
            findViewById<View>(R.id.hintA).visibility = View.GONE
            mEditA.setText( autoReplyBean.getContentA() )
        } else {
            findViewById<View>(R.id.hintA).visibility = View.VISIBLE
            findViewById<View>(R.id.clearA).visibility = View.GONE
        }

        if (!TextUtils.isEmpty( autoReplyBean.getContentB() ) ) {
            findViewById<View>(R.id.hintB).visibility = View.GONE
            mEditB.setText( autoReplyBean.getContentB() )
        } else {
            findViewById<View>(R.id.hintB).visibility = View.VISIBLE
            findViewById<View>(R.id.clearB).visibility = View.GONE
        }

        if (!TextUtils.isEmpty( autoReplyBean.getContentC() ) ) {
            findViewById<View>(R.id.hintC).visibility = View.GONE
            mEditC.setText( autoReplyBean.getContentC() )
        } else {
            findViewById<View>(R.id.hintC).visibility = View.VISIBLE
            findViewById<View>(R.id.clearC).visibility = View.GONE
        }

        if (!TextUtils.isEmpty( autoReplyBean.getContentD() ) ) {
            findViewById<View>(R.id.html).visibility = View.GONE
            mEditD.setText( autoReplyBean.getContentD() )
        } else {
            findViewById<View>(R.id.html).visibility = View.VISIBLE
            findViewById<View>(R.id.clearD).visibility = View.GONE
        }

        if (autoReplyBean.getReplyType() != null && autoReplyBean.getReplyType() == 2) {
            setSwitchOn(true)
            mSwitchView.setChecked(false)
        } else {
            setSwitchOn( false)
            mSwitchView.setChecked(true)
        }
    }

    override fun setPresenter(presenter: ReplyPresenter) {
        this.mPresenter = presenter
    }

    @Suppress("DEPRECATION")
    override fun initView() {
        // Full-bar immersive mode with the primary color behind the status bar and the navigation
        // bar left alone.
        val statusBarBuilder = ImmersionBar.fullBarConfig()
        statusBarBuilder.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        statusBarBuilder.setNavBarEnabled(false)
        statusBarBuilder.into(this).apply()
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setTitle( R.string.studio_reply )
        // Created once here and reused by every showLoading and hideLoading pair.
        mLoadingDialog = DialogFactory.createLoadingDialog(this, resources.getString( R.string.please_wait ))
        initNoticeText()

        mRootView = findViewById(R.id.rootView)
        mEditA = findViewById(R.id.contentA)
        mEditB = findViewById(R.id.contentB)
        mEditC = findViewById(R.id.contentC)
        mEditD = findViewById(R.id.contentD)
        // Each field is wired to its own length label, hint and clear button; field D pairs with
        // the html view instead of a hintD.
        bindEditText(mEditA, findViewById(R.id.lengthA), findViewById(R.id.hintA), findViewById(R.id.clearA))
        bindEditText(mEditB, findViewById(R.id.lengthB), findViewById(R.id.hintB), findViewById(R.id.clearB))
        bindEditText(mEditC, findViewById(R.id.lengthC), findViewById(R.id.hintC), findViewById(R.id.clearC))
        bindEditText(mEditD, findViewById(R.id.lengthD), findViewById(R.id.html), findViewById(R.id.clearD))
        mSubmitView = findViewById(R.id.submit)
        // The click listener receives the activity and goes back through triggerSubmit.
        mSubmitView.setOnClickListener(ReplySubmitListener(this))
        
        mSwitchView = findViewById(R.id.switchView)
        mSwitchView.setOnCheckedChangeListener(ReplySwitchListener(this))
        mSwitchText = findViewById(R.id.switchText)
    }

    private fun initNoticeText() {
        findViewById<TextView>(R.id.noticeText1).text = ViewUtils.createIndentedText(getString(R.string.reply_notice_1), 14)
        findViewById<TextView>(R.id.noticeText2).text = ViewUtils.createIndentedText(getString(R.string.reply_notice_2), 14)
        // The third notice fills its format placeholder with the app name string.
        findViewById<TextView>(R.id.noticeText3).text = ViewUtils.createIndentedText(getString(R.string.reply_notice_3, getString(tv.danmaku.ijk.media.exo.R.string.app_name)), 14)
        findViewById<TextView>(R.id.noticeText4).text = ViewUtils.createIndentedText(getString(R.string.reply_notice_4), 14)

        // The four content texts pass a different indent value to createIndentedText than the four
        // notice texts above.
        findViewById<TextView>(R.id.contentText1).text = ViewUtils.createIndentedText(getString(R.string.reply_content_1), 18)
        findViewById<TextView>(R.id.contentText2).text = ViewUtils.createIndentedText(getString(R.string.reply_content_2), 18)
        findViewById<TextView>(R.id.contentText3).text = ViewUtils.createIndentedText(getString(R.string.reply_content_3), 18)
        findViewById<TextView>(R.id.contentText4).text = ViewUtils.createIndentedText(getString(R.string.reply_content_4), 18)

        // The example strings are parsed as HTML, with CSS color styles honored, so they show
        // formatted text.
        findViewById<TextView>(R.id.exampleText1).text = HtmlCompat.fromHtml(getString(R.string.reply_example_1), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        findViewById<TextView>(R.id.exampleText2).text = HtmlCompat.fromHtml(getString(R.string.reply_example_2), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        findViewById<TextView>(R.id.exampleText3).text = HtmlCompat.fromHtml(getString(R.string.reply_example_3), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        findViewById<TextView>(R.id.exampleText4).text = HtmlCompat.fromHtml(getString(R.string.reply_example_4), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
    }

    /**
     * The error code is ignored; only the message is shown as a toast.
     */
    override fun onError(code: Int, message: String?) {
        MessageUtils.showToast(message)
    }

    override fun showLoading() {
        mLoadingDialog.show(supportFragmentManager, localClassName)
    }

    /**
     * Builds a new bean from the four trimmed field texts and saves it only when all four are
     * non-empty. For example, a field holding only spaces trims to an empty string, so the
     * incomplete-template toast shows and saveReply is not called.
     */
    fun submit() {
        val bean = AutoReplyBean()
        bean.setContentA(mEditA.text.toString().trim())
        bean.setContentB(mEditB.text.toString().trim())
        bean.setContentC(mEditC.text.toString().trim())
        bean.setContentD(mEditD.text.toString().trim())

        if (TextUtils.isEmpty(bean.getContentA()) || TextUtils.isEmpty(bean.getContentB()) || TextUtils.isEmpty(bean.getContentC()) || TextUtils.isEmpty(bean.getContentD()) ) {
            MessageUtils.showToastById(R.string.current_template_not_complete)
        } else {
            mPresenter.saveReply(bean)
        }
    }

    /**
     * With switchOn true, the field's text is cleared and it is disabled under the mask
     * background. The hint turns red and becomes clickable, so DisabledToastListener can react to
     * taps, and the length counter is hidden. With false, editing, the round background, the gray
     * hint and the counter come back, but the cleared text is not restored here.
     */
    private fun setEditState( switchOn: Boolean,  editText: EditText,  editViewMask: View,  lengthText: TextView,  hintText: TextView) {
        if (switchOn) {
            editText.setText("")
            editViewMask.setBackgroundResource(R.drawable.bg_edit_mask)
            editText.isEnabled = false
            hintText.setTextColor(ContextCompat.getColor(this, R.color.red))
            TextStyleUtils.setDrawable(hintText, R.drawable.ic_mask_true)
            hintText.isClickable = true
            lengthText.visibility = View.GONE
        } else {
            editViewMask.setBackgroundResource(R.drawable.round_rect)
            editText.isEnabled = true
            hintText.setTextColor(ContextCompat.getColor(this, R.color.limi_gray))
            TextStyleUtils.setDrawable(hintText, R.drawable.ic_mask_false)
            hintText.isClickable = false
            lengthText.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the same state to all four fields, then sets the submit button to match. While
     * switchOn is true, submitting is disabled and greyed out; the switch label text swaps between
     * the two reply_switch strings.
     */
    override fun setSwitchOn( switchOn: Boolean) {
        setEditState(switchOn, mEditA, findViewById(R.id.editViewA), findViewById(R.id.lengthA), findViewById(R.id.hintA))
        setEditState(switchOn, mEditB, findViewById(R.id.editViewB), findViewById(R.id.lengthB), findViewById(R.id.hintB))
        setEditState(switchOn, mEditC, findViewById(R.id.editViewC), findViewById(R.id.lengthC), findViewById(R.id.hintC))
        setEditState(switchOn, mEditD, findViewById(R.id.editViewD), findViewById(R.id.lengthD), findViewById(R.id.html))
        if (switchOn == true) {
            mSubmitView.isEnabled = false
            mSubmitView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDisabled))
            mSwitchText.text = getString(R.string.reply_switch_off)
        } else {
            mSubmitView.isEnabled = true
            mSubmitView.background = ContextCompat.getDrawable(this, R.drawable.round_rect_with_bg)
            mSwitchText.text = getString(R.string.reply_switch_on)
        }
    }

    /**
     * Closes the screen once the presenter reports a successful save.
     */
    override fun showSubmitSuccess() {
        MessageUtils.showToastById(R.string.save_success)
        finish()
    }

    /**
     * Attaches touch, focus, text-change, clear and disabled-hint listeners to one field; the hint
     * view receives both the focus handling and the disabled-tap toast.
     */
    private fun bindEditText( editText: EditText,  lengthText: TextView,  hintText: View,  mClearText: View) {
        bindTouch(editText)
        bindFocus(editText, hintText)
        addTextWatcher(editText, lengthText, hintText, mClearText)
        mClearText.setOnClickListener(ClearTextListener(editText))
        hintText.setOnClickListener(DisabledToastListener(editText))
    }

    private fun addTextWatcher( editText: EditText,  mNumLimitText: TextView,  mHintText: View,  mClearText: View) {
        // The watcher gets this activity plus the clear button, hint and length views, so it can
        // update them as the text changes.
        editText.addTextChangedListener(ReplyTextWatcher(this,editText, mClearText, mHintText, mNumLimitText))
    }

    /**
     * The lint check is suppressed because the touch listener is set directly on the EditText.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouch( editText: EditText) {
        editText.setOnTouchListener(TouchScrollListener(editText))
    }

    private fun bindFocus( editText: EditText,  mHintText: View) {
        editText.onFocusChangeListener = FocusHintListener(editText, mHintText)
    }
}
