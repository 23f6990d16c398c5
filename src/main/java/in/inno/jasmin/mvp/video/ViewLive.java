/*
 * A RelativeLayout that inflates one live-video tile into itself and keeps references to its
 * children: a TextureView for video, a wave ring around an avatar, and name, balance and hint
 * texts. The hint text gets animated jumping dots, which are stopped when the view is detached
 * from its window. The view type comes from the ViewLive styleable attribute when the view is
 * built from XML. Stream id, index and the state flags are plain public fields.
 */
package in.inno.jasmin.mvp.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DimenUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.widgets.WaveView;

import net.frakbot.jumpingbeans.JumpingBeans;

public class ViewLive extends RelativeLayout {
    public View rootView;
    public LinearLayout container;
    public WaveView waveView;
    public ImageView avatarView;
    public TextView nameText;
    public TextView moneyText;
    public TextView hintText;
    public JumpingBeans animator;
    public String streamId;
    public TextureView mTextureView;
    public boolean publishView = false;
    public boolean started = false;
    public boolean muted = false;
    public boolean paused = false;
    /**
     * The view type read from the first ViewLive styleable attribute; it defaults to 0 when the
     * attribute is absent.
     */
    public int mViewType = 0;
    public int index;

    /**
     * This constructor inflates nothing, so every child view field stays null until initView is
     * called.
     */
    public ViewLive(Context context) {
        super(context);
    }

    public ViewLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ViewLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute is read by index 0 of the ViewLive styleable. The TypedArray is recycled
        // right after the read because the framework pools these arrays.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewLive, defStyleAttr, 0);
        mViewType = typedArray.getInt(0, 0);
        typedArray.recycle();
        initView(context, mViewType);
    }

    /**
     * Inflating with this view as the root attaches the layout as children, so the following
     * findViewById calls resolve. The wave ring's radius is set to grow from 50dp to 65dp,
     * converted to pixels.
     */
    public final void initView(Context context, int viewType) {
        mViewType = viewType;
        rootView = LayoutInflater.from(context).inflate(R.layout.live_view_item, this);
        container = rootView.findViewById(R.id.layout_container);
        waveView = rootView.findViewById(R.id.waveView);
        waveView.setMaxRadius(DimenUtils.dp2px(65.0F));
        waveView.setInitialRadius(DimenUtils.dp2px(50.0F));
        avatarView = rootView.findViewById(R.id.avatar);
        nameText = rootView.findViewById(R.id.name);
        hintText = rootView.findViewById(R.id.hint);
        moneyText = rootView.findViewById(R.id.money);
        mTextureView = rootView.findViewById(R.id.view_tex);
        // Adds animated dots to the hint text. The built instance is kept so that
        // onDetachedFromWindow can stop it.
        JumpingBeans.Builder animation = JumpingBeans.with(hintText);
        animation.appendJumpingDots();
        animator = animation.build();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // animator is null only if initView never ran, for example after the single-argument
        // constructor.
        JumpingBeans animator = this.animator;
        if (animator != null) {
            animator.stopJumping();
        }
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public void setStreamID(String id) {
        this.streamId = id;
    }

    public String getStreamID() {
        return streamId;
    }

    public void setPublishView(boolean publishView) {
        this.publishView = publishView;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setLeftMoney(String money) {
        moneyText.setText(money);
    }


    public TextureView getTextureView() {
        return mTextureView;
    }


}
