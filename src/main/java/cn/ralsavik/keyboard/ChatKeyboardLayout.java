package cn.ralsavik.keyboard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.emoji.manager.EmojiManager;
import app.emoji.manager.EmojiPageSpec;
import app.emoji.model.EmojiEntry;
import app.emoji.model.EmojiLayout;

import cn.ralsavik.keyboard.view.HadEditText;

import in.inno.jasmin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input bar: a text field with a send button, a voice switch that turns the field into a
 * "hold to talk" bar, and icons for emoji, translation, gifts and more media actions. Below the
 * bar one panel opens at a time in place of the soft keyboard: the emoji grid, the media actions
 * (photo, video, quick phrases) or the quick phrase list. Everything the user does reaches the
 * listener set with setOnChatKeyBoardListener.
 */
public class ChatKeyboardLayout extends LinearLayout implements View.OnClickListener {

    /**
     * States of a voice recording, reported through h_2.a while the voice bar is held: START on
     * touch, READY_CANCEL when the finger moves up off the bar, RESTORE when it comes back,
     * CANCELED or COMPLETE on release, PERMISSION_NOT_GRANTED instead of START when the
     * microphone may not be used.
     */
    public enum d_2 {
        START, RESTORE, READY_CANCEL, CANCELED, COMPLETE, PERMISSION_NOT_GRANTED
    }

    /**
     * Listener of the keyboard. Every method does nothing by default; subclasses override what
     * they need and call super first.
     */
    public static class h_2 {

        /**
         * The soft keyboard opened (its height in pixels) or closed (0).
         */
        public void I(int keyboardHeight) {
        }

        /**
         * Voice recording state.
         */
        public void a(d_2 status) {
        }

        /**
         * The gift icon was clicked. True when handled; false lets the keyboard close its panel
         * and the soft keyboard.
         */
        public boolean b(View v) {
            return false;
        }

        /**
         * The send button was clicked with the typed text (possibly empty).
         */
        public void h(String content) {
        }

        /**
         * A media action was clicked: the id of its view (action_pic, action_video or
         * action_type).
         */
        public void k(int id) {
        }

        /**
         * The translate switch was toggled to checked.
         */
        public void b(boolean checked) {
        }
    }

    /**
     * The emoji pages of every keyboard, set up once per process by initEmoji.
     */
    public static EmojiPageSpec emojiPageSpec;

    public static boolean isEmojiReady(Context context) {
        return emojiPageSpec != null;
    }

    /**
     * Sets up the emoji pages: the built-in emoji set first when withDefaultEmoji, then the given
     * pages. The default page holds all of EmojiManager's entries, 3 lines of 7.
     */
    public static void initEmoji(Context context, boolean withDefaultEmoji, List<EmojiLayout> pages) {
        List<EmojiLayout> all = new ArrayList<EmojiLayout>();
        if (withDefaultEmoji) {
            List<EmojiEntry> entries = EmojiManager.getInstance(context).getEntries();
            String icon = entries.isEmpty() ? null : entries.get(0).getIconUri();
            all.add(new EmojiLayout("emoji", 3, 7, icon, false, true, 0, 0, 0, entries));
        }
        if (pages != null) {
            all.addAll(pages);
        }
        emojiPageSpec = new EmojiPageSpec.Builder().setEntries(all).build();
    }

    public h_2 listener;

    public View inputBar;
    public TextView leftIcon;
    public HadEditText etChat;
    public TextView recordingBar;
    public TextView faceIcon;
    public TextView translateIcon;
    public TextView giftIcon;
    public TextView rightIcon;
    public TextView sendButton;

    public View panel;
    public GridView emoticonView;
    public View mediaView;
    public View quickView;
    public TextView quickTitle;
    public ListView quickList;

    public int keyboardStyle;
    public boolean hideEditBar;
    public boolean voiceMode;
    public boolean translateChecked;
    public int softKeyboardHeight;

    public boolean recording;
    public boolean readyCancel;

    public final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkSoftKeyboard();
        }
    };

    public ChatKeyboardLayout(Context context) {
        this(context, null);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.keyboard_bar_layout, this, true);

        inputBar = findViewById(R.id.view_keyboard_input_layout);
        leftIcon = (TextView) findViewById(R.id.view_keyboard_left_icon);
        etChat = (HadEditText) findViewById(R.id.et_chat);
        recordingBar = (TextView) findViewById(R.id.view_keyboard_recording_bar);
        faceIcon = (TextView) findViewById(R.id.view_keyboard_face_icon);
        translateIcon = (TextView) findViewById(R.id.view_keyboard_translate_icon);
        giftIcon = (TextView) findViewById(R.id.view_keyboard_gift_icon);
        rightIcon = (TextView) findViewById(R.id.view_keyboard_right_icon);
        sendButton = (TextView) findViewById(R.id.view_keyboard_send_button);

        panel = findViewById(R.id.keyboard_layout_id);
        emoticonView = (GridView) findViewById(R.id.keyboard_emoticon_view_id);
        mediaView = findViewById(R.id.keyboard_media_view_id);
        quickView = findViewById(R.id.keyboard_quick_view_id);
        quickTitle = (TextView) findViewById(R.id.keyboard_quick_title);
        quickList = (ListView) findViewById(R.id.keyboard_quick_list);

        leftIcon.setOnClickListener(this);
        faceIcon.setOnClickListener(this);
        translateIcon.setOnClickListener(this);
        giftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        etChat.setOnClickListener(this);
        findViewById(R.id.action_pic).setOnClickListener(this);
        findViewById(R.id.action_video).setOnClickListener(this);
        findViewById(R.id.action_type).setOnClickListener(this);

        recordingBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onRecordTouch(event);
            }
        });

        setupEmoticons();
    }

    /**
     * The emoji grid lists the tags of every emoji page; a click types the tag at the cursor.
     */
    public final void setupEmoticons() {
        final List<String> tags = new ArrayList<String>();
        if (emojiPageSpec != null) {
            for (EmojiLayout page : emojiPageSpec.builder.getEntries()) {
                if (page.getEntries() == null) {
                    continue;
                }
                for (EmojiEntry entry : page.getEntries()) {
                    tags.add(entry.getTag());
                }
            }
        }
        emoticonView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, tags));
        emoticonView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Editable text = etChat.getText();
                if (text != null) {
                    text.replace(Math.max(etChat.getSelectionStart(), 0), Math.max(etChat.getSelectionEnd(), 0), tags.get(position));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_keyboard_send_button) {
            if (listener != null) {
                listener.h(etChat.getText() == null ? "" : etChat.getText().toString());
            }
        } else if (id == R.id.view_keyboard_left_icon) {
            setVoiceMode(!voiceMode);
        } else if (id == R.id.view_keyboard_face_icon) {
            togglePanel(emoticonView);
        } else if (id == R.id.view_keyboard_right_icon) {
            togglePanel(mediaView);
        } else if (id == R.id.view_keyboard_translate_icon) {
            setTranslateChecked(!translateChecked);
            if (listener != null) {
                listener.b(translateChecked);
            }
        } else if (id == R.id.view_keyboard_gift_icon) {
            if (listener == null || !listener.b(v)) {
                wh();
            }
        } else if (id == R.id.et_chat) {
            hidePanel();
        } else if (id == R.id.action_pic || id == R.id.action_video || id == R.id.action_type) {
            if (listener != null) {
                listener.k(id);
            }
        }
    }

    /**
     * Voice mode shows the "hold to talk" bar in place of the text field.
     */
    public final void setVoiceMode(boolean voice) {
        voiceMode = voice;
        etChat.setVisibility(voice ? View.GONE : View.VISIBLE);
        recordingBar.setVisibility(voice ? View.VISIBLE : View.GONE);
        if (voice) {
            wh();
        } else {
            showSoftKeyboard();
        }
    }

    /**
     * Touching the voice bar records; moving more than 50 dp above it arms the cancel, and the
     * release then cancels instead of sending.
     */
    public final boolean onRecordTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    recording = false;
                    dispatchRecord(d_2.PERMISSION_NOT_GRANTED);
                    return true;
                }
                recording = true;
                readyCancel = false;
                dispatchRecord(d_2.START);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    boolean out = event.getY() < -50 * getResources().getDisplayMetrics().density;
                    if (out != readyCancel) {
                        readyCancel = out;
                        dispatchRecord(out ? d_2.READY_CANCEL : d_2.RESTORE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    recording = false;
                    dispatchRecord(readyCancel ? d_2.CANCELED : d_2.COMPLETE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    recording = false;
                    dispatchRecord(d_2.CANCELED);
                }
                return true;
            default:
                return true;
        }
    }

    public final void dispatchRecord(d_2 status) {
        if (listener != null) {
            listener.a(status);
        }
    }

    /**
     * Opens the panel with only content showing, or closes it when content is already open.
     */
    public final void togglePanel(View content) {
        if (panel.getVisibility() == View.VISIBLE && content.getVisibility() == View.VISIBLE) {
            hidePanel();
            showSoftKeyboard();
        } else {
            showPanel(content);
        }
    }

    public final void showPanel(View content) {
        hideSoftKeyboard();
        emoticonView.setVisibility(content == emoticonView ? View.VISIBLE : View.GONE);
        mediaView.setVisibility(content == mediaView ? View.VISIBLE : View.GONE);
        quickView.setVisibility(content == quickView ? View.VISIBLE : View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    public final void hidePanel() {
        panel.setVisibility(View.GONE);
    }

    public final void showSoftKeyboard() {
        if (voiceMode) {
            return;
        }
        etChat.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etChat, 0);
        }
    }

    public final void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        super.onDetachedFromWindow();
    }

    /**
     * The soft keyboard height is what it takes off the bottom of the window; less than a quarter
     * of the window (a navigation bar) counts as closed. With setHideEditBar(true) the whole bar
     * hides when the soft keyboard closes and no panel is open.
     */
    public final void checkSoftKeyboard() {
        View root = getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight() - visible.bottom;
        if (height < root.getHeight() / 4) {
            height = 0;
        }
        if (height == softKeyboardHeight) {
            return;
        }
        softKeyboardHeight = height;
        if (listener != null) {
            listener.I(height);
        }
        if (height == 0 && hideEditBar && panel.getVisibility() != View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Whether the soft keyboard or a panel is open.
     */
    public boolean zh() {
        return softKeyboardHeight > 0 || panel.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the soft keyboard and the panel; the bar stays.
     */
    public void wh() {
        hideSoftKeyboard();
        hidePanel();
    }

    /**
     * Whether the bar is showing.
     */
    public boolean Ah() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Closes everything and hides the bar.
     */
    public void xh() {
        wh();
        setVisibility(View.GONE);
    }

    /**
     * Shows the bar with the text field focused and the soft keyboard open.
     */
    public void Bh() {
        setVisibility(View.VISIBLE);
        if (voiceMode) {
            setVoiceMode(false);
        } else {
            showSoftKeyboard();
        }
    }

    /**
     * Clears the typed text.
     */
    public void vh() {
        etChat.setText("");
    }

    /**
     * Opens the quick phrase list.
     */
    public void Fh() {
        showPanel(quickView);
    }

    /**
     * The quick phrases and the title above them; a click on a phrase puts it in the text field.
     */
    public void a(final List<String> phrases, String title) {
        quickTitle.setText(title);
        quickList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, phrases));
        quickList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etChat.setText(phrases.get(position));
                etChat.setSelection(etChat.length());
                hidePanel();
                showSoftKeyboard();
            }
        });
    }

    /**
     * Shows the translate switch and sets whether it starts checked.
     */
    public void a(boolean showTranslate, boolean checked) {
        translateIcon.setVisibility(showTranslate ? View.VISIBLE : View.GONE);
        setTranslateChecked(checked);
    }

    public final void setTranslateChecked(boolean checked) {
        translateChecked = checked;
        translateIcon.setSelected(checked);
    }

    /**
     * 2: the video call overlay, on a see-through bar without the voice switch; any other value:
     * the chat screen, on a white bar with the voice switch.
     */
    public void setKeyboardStyle(int style) {
        keyboardStyle = style;
        if (style == 2) {
            inputBar.setBackgroundColor(Color.TRANSPARENT);
            leftIcon.setVisibility(View.GONE);
        } else {
            inputBar.setBackgroundColor(Color.WHITE);
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the "more" icon that opens the media actions.
     */
    public void setShowRightMoreIcon(boolean show) {
        rightIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setGiftVisibilty(boolean visible) {
        giftIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHideEditBar(boolean hide) {
        hideEditBar = hide;
    }

    public void setOnChatKeyBoardListener(h_2 listener) {
        this.listener = listener;
    }

    public void setEtFilters(InputFilter[] filters) {
        etChat.setFilters(filters);
    }

    public void setEtHint(int resId) {
        etChat.setHint(resId);
    }

    /**
     * The bar itself (text field and icons), which a screen may hide while it shows a panel of its
     * own in its place.
     */
    public View getKeyBoard() {
        return inputBar;
    }
}
