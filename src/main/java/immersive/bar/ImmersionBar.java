/*
 * Sets an Activity's status bar and navigation bar colors and system UI flags, choosing one of
 * several apply routines by an integer mode. A config object is filled through chained setters.
 * Its into(Activity) builds an ImmersionBar that holds the activity, a mode number and that
 * config, and apply() reads the config back through static getters and hands the values to the
 * matching routine. On API 21 and above the routines mostly set window bar colors and system UI
 * flags. On API 19–20 they make the bars translucent and add colored Views of bar height to the
 * decor view.
 */
package immersive.bar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

/**
 * <p>
 * 设置状态栏和导航栏属性可针对5种模式。
 * {@link FullBarConfig}
 * {@link SolidBarConfig}
 * {@link TransparentBarConfig}
 * {@link TranslucentBarConfig}
 * {@link DarkModeConfig}
 * </p>
 */
public class ImmersionBar {
	/**
	 * Window owner that every apply routine changes; set by each constructor.
	 */
	public Activity activity;
	/**
	 * Mode number set by the constructor (1 full, 2 solid, 5 dark mode); apply() also has branches
	 * for 3 and 4.
	 */
	public int type;

	/**
	 * Each constructor fills only the config field for its own mode, so the others stay null.
	 */
	public FullBarConfig fullBarConfig;// 全屏模式
	public SolidBarConfig solidBarConfig;// 纯色模式
	public TransparentBarConfig transparentBarConfig;// 透明模式
	public TranslucentBarConfig translucentBarConfig;// 半透明模式
	public DarkModeConfig darkModeConfig;// 沉浸式全屏模式

	/**
	 * Static factories start a chain, e.g.
	 * ImmersionBar.fullBarConfig().setStatusBarColor(c).into(activity).apply().
	 */
	public static FullBarConfig fullBarConfig() {
		return new FullBarConfig();
	}

	public static SolidBarConfig solidBarConfig() {
		return new SolidBarConfig();
	}

	public static DarkModeConfig darkModeConfig() {
		return new DarkModeConfig();
	}

	/**
	 * 裁剪alpha到0～255范围内
	 */
	public final int clampAlpha(int alpha) {
		// Example: -5 becomes 0, 300 becomes 255, 128 is returned unchanged.
		if (alpha < 0) {
			alpha = 0;
		} else if (alpha > 255) {
			alpha = 255;
		}
		return alpha;
	}

	/**
	 * @param color 混合色
	 * @param alpha 混合颜色透明度
	 * @return 返回混合后颜色值
	 */
	public final @ColorInt
	int blendColor(@ColorInt int color, int alpha) {
		// Darkens toward black rather than making the color transparent: each channel is scaled by
		// 1 - alpha/255 and rounded. Example: 0xFF8040 with alpha 51 gives a = 0.8, so red
		// 255→204, green 128→102, blue 64→51, result 0xFFCC6633. Alpha 255 gives black.
		float a = 1 - alpha / 255f;
		int red = color >> 16 & 0xff;
		int green = color >> 8 & 0xff;
		int blue = color & 0xff;
		red = (int) (red * a + 0.5);
		green = (int) (green * a + 0.5);
		blue = (int) (blue * a + 0.5);
		// The input's own alpha bits are dropped and the result is always fully opaque.
		return 0xff << 24 | red << 16 | green << 8 | blue;
	}


	/**
	 * 判断是否有navigation bar，因为不是所有的手机都有
	 */
	public final boolean hasNavigationBar(Activity activity) {
		// Compares the full physical display size with the size usable by the app; any leftover
		// space is taken as a navigation bar. Example: real 1080x1920 against usable 1080x1794
		// returns true.
		Display d = activity.getWindowManager().getDefaultDisplay();

		DisplayMetrics realDisplayMetrics = new DisplayMetrics();
		if (Build.VERSION.SDK_INT >= 17) {
			d.getRealMetrics(realDisplayMetrics);
		}

		int realHeight = realDisplayMetrics.heightPixels;
		int realWidth = realDisplayMetrics.widthPixels;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		d.getMetrics(displayMetrics);

		int displayHeight = displayMetrics.heightPixels;
		int displayWidth = displayMetrics.widthPixels;

		return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
	}

	/**
	 * 修改子view的属性,
	 */
	public final void setChildrenFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
		// Only direct children of the content frame that are ViewGroups change; plain Views are
		// skipped. fitsSystemWindows pads them so content stays clear of the translucent bars.
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		for (int i = 0; i < parent.getChildCount(); i++) {
			View childView = parent.getChildAt(i);
			if (childView instanceof ViewGroup) {
				// clipToPadding takes the same value, so with true, children are not drawn into
				// the padding under the bars.
				childView.setFitsSystemWindows(fitSystemWindows);
				((ViewGroup) childView).setClipToPadding(fitSystemWindows);
			}
		}
	}

	/**
	 * 获取statusBar高度，单位px
	 */
	public final int getStatusBarHeight(Context context) {
		// Reads the framework's own dimen by name at runtime. getIdentifier returns 0 if the name
		// is not found, and getDimensionPixelSize then throws Resources.NotFoundException.
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	/**
	 * 主动获取navigationBar高度，单位px
	 */
	public final int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	/**
	 * 创建StatusBar
	 */
	public final View createStatusBarView(Context context, @ColorInt int color) {
		View statusBarView = new View(context);
		// Full width, status bar height; Gravity.TOP takes effect because the decor view lays out
		// its children as a FrameLayout.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
		params.gravity = Gravity.TOP;
		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(color);
		return statusBarView;
	}

	/**
	 * 创建NavigationBar
	 */
	public final View createNavigationBarView(Context context, @ColorInt int color) {
		View navigationBarView = new View(context);
		// Same as the status bar view but sized from navigation_bar_height and pinned to the
		// bottom.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getNavigationBarHeight(context));
		params.gravity = Gravity.BOTTOM;
		navigationBarView.setLayoutParams(params);
		navigationBarView.setBackgroundColor(color);
		return navigationBarView;
	}

	/**
	 * 全屏模式
	 */
	@TargetApi(19)
	public final void applyTranslucent(@ColorInt int statusColor, int statusAlpha, boolean navBarEnable, @ColorInt int navColor, int navAlpha) {
		// Alpha 0 leaves the color as given; otherwise blendColor darkens it by the alpha.
		statusAlpha = clampAlpha(statusAlpha);
		if (Build.VERSION.SDK_INT >= 21) {// 5.0以上版本
			Window window = activity.getWindow();
			// On API 21+ the window paints its own bar backgrounds only with this flag.
			// FLAG_TRANSLUCENT_STATUS must be cleared or it overrides setStatusBarColor.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			statusColor = statusAlpha == 0 ? statusColor : blendColor(statusColor, statusAlpha);
			window.setStatusBarColor(statusColor);

			if (navBarEnable) {
				// Navigation alpha is clamped only here, since it is unused when navBarEnable is
				// false.
				navAlpha = clampAlpha(navAlpha);
				navColor = navAlpha == 0 ? navColor : blendColor(navColor, navAlpha);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				window.setNavigationBarColor(navColor);
			}
		} else if (Build.VERSION.SDK_INT >= 19) {// 4.4以上版本
			Window window = activity.getWindow();
			// API 19–20 cannot color the bars, so the status bar is made translucent and a colored
			// View of its height is added to the decor view behind it.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// create statusBar
			statusColor = statusAlpha == 0 ? statusColor : blendColor(statusColor, statusAlpha);
			ViewGroup decorView = (ViewGroup) window.getDecorView();
			decorView.addView(createStatusBarView(activity, statusColor));
			// The navigation view is added only when hasNavigationBar detects one, so devices
			// without a bar get no empty strip.
			if (navBarEnable && hasNavigationBar(activity)) {
				navAlpha = clampAlpha(navAlpha);
				navColor = navAlpha == 0 ? navColor : blendColor(navColor, navAlpha);
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				decorView.addView(createNavigationBarView(activity, navColor));
			}
			// Pads the content's children so they sit between the added bar views instead of under
			// them.
			setChildrenFitsSystemWindows(activity, true);
		}
	}

	/**
	 * 纯色模式
	 */
	@TargetApi(19)
	public final void applySolid(@ColorInt int statusColor, int statusAlpha, boolean navBarEnable, @ColorInt int navColor, int navAlpha) {
		if (Build.VERSION.SDK_INT >= 21) {// 5.0以上版本
			Window window = activity.getWindow();
			View decorView = window.getDecorView();
			// LAYOUT_FULLSCREEN lets content extend under the status bar. LAYOUT_STABLE keeps the
			// content insets the same when bars hide or show.
			int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;// 全屏、防止系统栏隐藏时内容区域大小发生变化
			// Here alpha sets real transparency rather than darkening: RGB is kept and alpha is
			// replaced. Example: 0xFF2196F3 with alpha 128 becomes 0x802196F3. Color 0 is passed
			// through as fully transparent.
			window.setStatusBarColor(statusColor == 0 ? statusColor : Color.argb(clampAlpha(statusAlpha), Color.red(statusColor), Color.green(statusColor), Color.blue(statusColor)));

			if (navBarEnable) {
				// Content also extends under the navigation bar only when navigation coloring is
				// enabled.
				flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
				window.setNavigationBarColor(navColor == 0 ? navColor : Color.argb(clampAlpha(navAlpha), Color.red(navColor), Color.green(navColor), Color.blue(navColor)));
			}
			// Flags are set in one call after the navigation choice, because setSystemUiVisibility
			// replaces the whole flag set.
			decorView.setSystemUiVisibility(flag);
		} else if (Build.VERSION.SDK_INT >= 19) {// 4.4以上版本
			Window window = activity.getWindow();
			// On API 19–20, same approach as applyTranslucent: translucent status flag plus an
			// added colored View, with the alpha-replacing color rule used here.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// create statusBar
			statusColor = statusColor == 0 ? statusColor : Color.argb(clampAlpha(statusAlpha), Color.red(statusColor), Color.green(statusColor), Color.blue(statusColor));
			ViewGroup decorView = (ViewGroup) window.getDecorView();
			decorView.addView(createStatusBarView(activity, statusColor));
			if (navBarEnable && hasNavigationBar(activity)) {
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				navColor = navColor == 0 ? navColor : Color.argb(clampAlpha(navAlpha), Color.red(navColor), Color.green(navColor), Color.blue(navColor));
				decorView.addView(createNavigationBarView(activity, navColor));
			}
		}
	}

	/**
	 * 透明模式
	 */
	@TargetApi(19)
	public final void applyTransparent(@ColorInt int statusColor, int statusAlpha, boolean navBarEnable, @ColorInt int navColor, int navAlpha) {
		// Status alpha is clamped for both API paths before any color is computed.
		statusAlpha = clampAlpha(statusAlpha);
		if (Build.VERSION.SDK_INT >= 21) {// 5.0以上
			Window window = activity.getWindow();
			ViewGroup decorView = (ViewGroup) window.getDecorView();
			// The system bar is made transparent and a View of the blended color is added instead.
			window.setStatusBarColor(Color.TRANSPARENT);
			statusColor = statusAlpha == 0 ? statusColor : blendColor(statusColor, statusAlpha);
			// Index 0 puts the bar view first in the decor's drawing order, so the decor's
			// existing children draw over it.
			decorView.addView(createStatusBarView(activity, statusColor), 0);
			int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			// Navigation handling needs both the flag and a detected navigation bar; only then is
			// LAYOUT_HIDE_NAVIGATION added.
			if (navBarEnable && hasNavigationBar(activity)) {
				window.setNavigationBarColor(Color.TRANSPARENT);
				navAlpha = clampAlpha(navAlpha);
				navColor = navAlpha == 0 ? navColor : blendColor(navColor, navAlpha);
				// Index 1 keeps the navigation view just after the status view and still before
				// the decor's earlier children.
				decorView.addView(createNavigationBarView(activity, navColor), 1);
				systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			}
			decorView.setSystemUiVisibility(systemUiVisibility);
		} else if (Build.VERSION.SDK_INT >= 19) {
			Window window = activity.getWindow();
			// API 19–20 uses the translucent status flag in place of a transparent bar color, then
			// adds the same two views at the same indices.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			ViewGroup decorView = (ViewGroup) window.getDecorView();
			statusColor = statusAlpha == 0 ? statusColor : blendColor(statusColor, statusAlpha);
			decorView.addView(createStatusBarView(activity, statusColor), 0);
			if (navBarEnable && hasNavigationBar(activity)) {
				navAlpha = clampAlpha(navAlpha);
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				navColor = navAlpha == 0 ? navColor : blendColor(navColor, navAlpha);
				decorView.addView(createNavigationBarView(activity, navColor), 1);
			}
		}
	}

	/**
	 * 沉浸式全屏，isDarkMode为true时同时隐藏导航栏
	 */
	@TargetApi(19)
	public final void applyDarkMode(boolean isDarkMode) {
		// Below API 19 nothing happens; IMMERSIVE_STICKY was added in API 19.
		if (Build.VERSION.SDK_INT < 19) return;

		View decorView = activity.getWindow().getDecorView();
		// Hides the status bar and lays content out behind it. With sticky immersion, a swipe
		// shows the bars briefly and they hide again on their own.
		int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		if (isDarkMode) {
			// With isDarkMode true the navigation bar is hidden too; with false the status bar is
			// hidden but navigation stays visible.
			flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}

		decorView.setSystemUiVisibility(flag);
	}

	/**
	 * 构造方法，Builder模式
	 */
	public ImmersionBar(Activity activity, FullBarConfig fullBarConfig) {
		// Constructors only record state; nothing on the window changes until apply() is called.
		this.activity = activity;
		// Mode 1 routes apply() to applyTranslucent.
		type = 1;
		this.fullBarConfig = fullBarConfig;
	}

	public ImmersionBar(Activity activity, SolidBarConfig solidBarConfig) {
		this.activity = activity;
		// Mode 2 routes apply() to applySolid.
		type = 2;
		this.solidBarConfig = solidBarConfig;
	}

	public ImmersionBar(Activity activity, DarkModeConfig darkModeConfig) {
		this.activity = activity;
		// Mode 5 routes apply() to applyDarkMode.
		type = 5;
		this.darkModeConfig = darkModeConfig;
	}

	/**
	 * Dispatches on type; a value with no branch does nothing. The chosen config must be non-null,
	 * because its static getters dereference it.
	 */
	public void apply() {
		if (type == 1) {
			applyTranslucent(FullBarConfig.getStatusBarColor(fullBarConfig), FullBarConfig.getStatusBarAlpha(fullBarConfig), FullBarConfig.isNavBarEnabled(fullBarConfig),
					FullBarConfig.getNavBarColor(fullBarConfig), FullBarConfig.getNavBarAlpha(fullBarConfig));
		} else if (type == 2) {
			applySolid(SolidBarConfig.getStatusBarColor(solidBarConfig), SolidBarConfig.getStatusBarAlpha(solidBarConfig), SolidBarConfig.isNavBarEnabled(solidBarConfig),
					SolidBarConfig.getNavBarColor(solidBarConfig), SolidBarConfig.getNavBarAlpha(solidBarConfig));
		} else if (type == 3) {
			// Zero colors and alphas reach applySolid, which keeps color 0, so the bars become
			// fully transparent; the config's darkMode decides navigation handling.
			applySolid(0, 0, TransparentBarConfig.isDarkMode(transparentBarConfig), 0, 0);
		} else if (type == 4) {
			// Values read from translucentBarConfig go to applyTransparent, where alpha darkens
			// through blendColor.
			applyTransparent(TranslucentBarConfig.getStatusBarColor(translucentBarConfig), TranslucentBarConfig.getStatusBarAlpha(translucentBarConfig), TranslucentBarConfig.isNavBarEnabled(translucentBarConfig),
					TranslucentBarConfig.getNavBarColor(translucentBarConfig), TranslucentBarConfig.getNavBarAlpha(translucentBarConfig));
		} else if (type == 5) {
			applyDarkMode(DarkModeConfig.isDarkMode(darkModeConfig));
		}
	}

	/**
	 * 全屏配置
	 */
	public static class FullBarConfig {
		/**
		 * Only statusBarColor and navBarEnabled have setters here. Alphas and navBarColor are
		 * public fields that stay 0 unless assigned, and alpha 0 means the color is used
		 * unblended.
		 */
		@ColorInt
		public int statusBarColor;
		public int statusBarAlpha;
		public boolean navBarEnabled;
		@ColorInt
		public int navBarColor;
		public int navBarAlpha;

		/**
		 * Static getters take the config as an argument so apply() can unpack it; a null config
		 * throws NullPointerException.
		 */
		public static int getStatusBarColor(FullBarConfig fullBarConfig) {
			return fullBarConfig.statusBarColor;
		}

		public static int getStatusBarAlpha(FullBarConfig fullBarConfig) {
			return fullBarConfig.statusBarAlpha;
		}

		public static boolean isNavBarEnabled(FullBarConfig fullBarConfig) {
			return fullBarConfig.navBarEnabled;
		}

		public static int getNavBarColor(FullBarConfig fullBarConfig) {
			return fullBarConfig.navBarColor;
		}

		public static int getNavBarAlpha(FullBarConfig fullBarConfig) {
			return fullBarConfig.navBarAlpha;
		}

		/**
		 * StatusBar相关设置
		 */
		public FullBarConfig setStatusBarColor(@ColorInt int statusBarColor) {
			// Returns this so setters can be chained.
			this.statusBarColor = statusBarColor;
			return this;
		}

		/**
		 * 设置NavigationBar相关属性
		 *
		 * @param navBarEnabled 是否同时设置导航栏颜色
		 */
		public FullBarConfig setNavBarEnabled(boolean navBarEnabled) {
			// When false, applyTranslucent leaves the navigation bar's flags and color untouched.
			this.navBarEnabled = navBarEnabled;
			return this;
		}


		/**
		 * Ends the chain by pairing this config with the activity; apply() must still be called on
		 * the result.
		 */
		public ImmersionBar into(Activity activity) {
			return new ImmersionBar(activity, this);
		}
	}

	/**
	 * 纯色模式
	 */
	public static class SolidBarConfig {
		/**
		 * Static getters read by apply() for mode 2; same contract as FullBarConfig's.
		 */
		public static int getStatusBarColor(SolidBarConfig solidBarConfig) {
			return solidBarConfig.statusBarColor;
		}

		public static int getStatusBarAlpha(SolidBarConfig solidBarConfig) {
			return solidBarConfig.statusBarAlpha;
		}

		public static boolean isNavBarEnabled(SolidBarConfig solidBarConfig) {
			return solidBarConfig.navBarEnabled;
		}

		public static int getNavBarColor(SolidBarConfig solidBarConfig) {
			return solidBarConfig.navBarColor;
		}

		public static int getNavBarAlpha(SolidBarConfig solidBarConfig) {
			return solidBarConfig.navBarAlpha;
		}

		/**
		 * statusBarColor has no setter here and stays 0 unless the field is assigned, and
		 * applySolid passes color 0 through as transparent.
		 */
		@ColorInt
		public int statusBarColor;
		public int statusBarAlpha;
		public boolean navBarEnabled;
		@ColorInt
		public int navBarColor;
		public int navBarAlpha;

		/**
		 * @param statusBarAlpha 透明度
		 */
		public SolidBarConfig setStatusBarAlpha(int statusBarAlpha) {
			// Stored unclamped; applySolid clamps it to 0..255 when it replaces the color's alpha.
			this.statusBarAlpha = statusBarAlpha;
			return this;
		}

		/**
		 * NavigationBar相关设置
		 *
		 * @param navBarEnabled 是否同时设置导航栏颜色
		 */
		public SolidBarConfig setNavBarEnabled(boolean navBarEnabled) {
			// When true, applySolid also colors the navigation bar and lays content out behind it.
			this.navBarEnabled = navBarEnabled;
			return this;
		}

		/**
		 * Builds a mode 2 ImmersionBar.
		 */
		public ImmersionBar into(Activity activity) {
			return new ImmersionBar(activity, this);
		}
	}

	/**
	 * 用于设置activity透明的效果
	 */
	public static class TransparentBarConfig {
		/**
		 * Read by apply() for mode 3 and passed to applySolid as its navBarEnable flag.
		 */
		public boolean darkMode;

		public static boolean isDarkMode(TransparentBarConfig transparentBarConfig) {
			return transparentBarConfig.darkMode;
		}
	}

	/**
	 * 半透明模式
	 */
	public static class TranslucentBarConfig {

		/**
		 * Fields are assigned directly and read by apply() for mode 4; the alpha values darken the
		 * colors through blendColor.
		 */
		@ColorInt
		public int statusBarColor;
		public int statusBarAlpha;
		public boolean navBarEnabled;
		@ColorInt
		public int navBarColor;
		public int navBarAlpha;

		public static int getStatusBarColor(TranslucentBarConfig translucentBarConfig) {
			return translucentBarConfig.statusBarColor;
		}

		public static int getStatusBarAlpha(TranslucentBarConfig translucentBarConfig) {
			return translucentBarConfig.statusBarAlpha;
		}

		public static boolean isNavBarEnabled(TranslucentBarConfig translucentBarConfig) {
			return translucentBarConfig.navBarEnabled;
		}

		public static int getNavBarColor(TranslucentBarConfig translucentBarConfig) {
			return translucentBarConfig.navBarColor;
		}

		public static int getNavBarAlpha(TranslucentBarConfig translucentBarConfig) {
			return translucentBarConfig.navBarAlpha;
		}
	}

	/**
	 * 沉浸式全屏配置
	 */
	public static class DarkModeConfig {
		/**
		 * True hides the navigation bar as well as the status bar in applyDarkMode.
		 */
		public boolean darkMode;

		public static boolean isDarkMode(DarkModeConfig darkModeConfig) {
			return darkModeConfig.darkMode;
		}

		/**
		 * @param darkMode 为true时同时隐藏导航栏
		 */
		public DarkModeConfig setDarkMode(boolean darkMode) {
			this.darkMode = darkMode;
			return this;
		}

		/**
		 * Builds a mode 5 ImmersionBar; call apply() to take effect.
		 */
		public ImmersionBar into(Activity activity) {
			return new ImmersionBar(activity, this);
		}
	}
}
