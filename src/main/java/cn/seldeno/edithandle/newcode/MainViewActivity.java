/*
 * Runs a one-screen photo editor: a bitmap is shown in a GPU image view, and a FilterChain of
 * lookup, light-leak, blend and adjustment states is rebuilt into a config string and re-applied
 * after each change. The bottom bar picks a panel type (currentFilterType), the lists pick items,
 * and the two seekbars write intensities back into the chain, so rendering is driven by that chain
 * object. Setup runs in onCreate: views are bound, controls are built, and a GL view is created
 * whose surface callback loads the image and thumbnails. Saving goes through a permission request,
 * a save callback and a rating or share step. Purchase flags from billing and an event
 * subscription unlock list items and shrink the ad area, while item taps are counted toward
 * interstitial ads.
 */
package cn.seldeno.edithandle.newcode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import as.asd.adlibrary.AdHelper;
import as.asd.adlibrary.ban.BannerManager;
import as.asd.adlibrary.interstitial.AdManager;
import as.asd.adlibrary.interstitial.InterstitialAd;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.base.util.AppPrefs;
import cn.base.util.DensityUtils;
import cn.base.util.ImageUtils;
import cn.seldeno.edithandle.newcode.data.EffectPresets;
import cn.seldeno.edithandle.newcode.data.ShareState;
import cn.seldeno.edithandle.newcode.view.MainBottomBar;

import com.analoglook.lightpink.filter2.R;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import newgpuimage.FilterChain;
import newgpuimage.FilterState;
import newgpuimage.edithandle.FilterItem;
import newgpuimage.edithandle.FuncBottomListView;
import newgpuimage.edithandle.FuncItemListener;
import newgpuimage.edithandle.FuncListBuilder;
import newgpuimage.edithandle.filters.AdjustFilter;
import newgpuimage.edithandle.filters.ColorBlendFilter;
import newgpuimage.edithandle.filters.FilterType;
import newgpuimage.edithandle.filters.LightLeakFilter;
import newgpuimage.edithandle.filters.LookupFilter;

import org.b.a.a.aw;
import org.b.a.a.n;
import org.b.a.a.x;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

import purchase.AppFlags;

import util.MainTopBar;
import util.RateUtils;
import util.TwoLineSeekBar;
import util.ViewUtils;
import util.tools.BitmapScaler;
import util.tools.FileUtils;
import util.image.IconTinter;

/**
 * 首页
 */
public class MainViewActivity extends BaseActivity implements InterstitialAd.Listener,
        MainBottomBar.FuncTypeListener, FuncItemListener, MainTopBar.Callback {

    @BindView(R.id.adContainerView)
    FrameLayout adContainerView;
    @BindView(R.id.topbar)
    MainTopBar topbar;
    @BindView(R.id.imagecontainer)
    FrameLayout mimageContainer;
    @BindView(R.id.func_bottombar)
    MainBottomBar mainbottombar;
    @BindView(R.id.filterhandlecontianer)
    FrameLayout filterhandlecontianer;
    @BindView(R.id.arrowdownbutton)
    ImageButton arrowdownbutton;
    @BindView(R.id.bottomcontainer)
    FrameLayout bottomcontainer;
    @BindView(R.id.adjustseekbar)
    TwoLineSeekBar adjustseekbar;
    @BindView(R.id.lightshadowfilterlistview)
    FuncBottomListView lightshadowfilterlistview;
    @BindView(R.id.filterlistview)
    FuncBottomListView filterListView;
    @BindView(R.id.adjustlistview)
    FuncBottomListView adjustListView;
    @BindView(R.id.randomfilterbutton)
    ImageButton randomfilterbutton;
    @BindView(R.id.seekbar)
    TwoLineSeekBar mSeekbar;
    @BindView(R.id.originiamgeview)
    ImageView originiamgeview;

    @BindView(R.id.showprogresstextview)
    TextView showProgressTextView;

    /**
     * Created in createGlView and replaced whenever the image is reloaded, so other code must read
     * this field each time and not hold an old reference.
     */
    ImageGLSurfaceView glImageView;
    /**
     * Holds every filter state. resetFilters replaces it with a fresh instance, so the adjustments
     * and the list selections are cleared together.
     */
    FilterChain filterChain;

    /**
     * The panel picked in the bottom bar. It decides which list and seekbar are visible and which
     * state the seekbars write to.
     */
    FilterType currentFilterType = FilterType.FILTER_NONE;

    /**
     * The item picked inside the adjust list. It is used only while currentFilterType is ADJUST,
     * and FILTER_NONE means no item is picked.
     */
    FilterType adjustFilterType = FilterType.FILTER_NONE;

    private com.yuyh.library.a_2 randomFilterTask;

    private x billingClient;

    private final org.b.a.a.a_2 billingHelper =
            n.a(this, PicApplication.getInstance().getSdkHelper());


    /**
     * Formats with the pattern "##0.00", so 0.4 shows as "0.40" and 1.5 shows as "1.50". The label
     * stays visible until a seekbar's onSeekEnd hides it.
     */
    private void showProgress(float progress) {
        DecimalFormat df = new DecimalFormat("##0.00");
        showProgressTextView.setText(df.format(progress));
        ViewUtils.show(showProgressTextView);
    }

    /**
     * 创建所有的滤镜缩略图
     */
    private void buildFilterThumbnails(final Bitmap bitmap) {
        // The work runs on the io scheduler and results come back on the main thread, so all
        // bitmap filtering and file writes happen off the UI thread and only the list updates
        // touch views.
        Observable.create(new ObservableOnSubscribe<HashMap<String, Object>>() {

            @Override
            public void subscribe(ObservableEmitter<HashMap<String, Object>> emitter) throws Exception {
                FileUtils.prepareCacheDir();
                // The computed argument is height*150/width in integer arithmetic. A 1400x1050
                // bitmap gives 112, which keeps the aspect ratio at a width of 150.
                Bitmap resize = ImageUtils.scaleBitmap(bitmap, false, bitmap.getHeight() * 150 / bitmap.getWidth(), 150);
                File mThumbFile = FileUtils.getCacheFile(System.currentTimeMillis() + "thumbbmp.jpg");
                ImageUtils.saveBitmap(resize, mThumbFile);
                ArrayList<LookupFilter> filters = EffectPresets.getLookupFilters();
                // Every lookup entry first points at the same plain thumbnail, so the list has an
                // image to show before each filtered version arrives.
                for (int i = 0; i < filters.size(); i++) {
                    filters.get(i).thumbnailPath = mThumbFile.getAbsolutePath();
                }
                // Position -1 with an empty image is a marker that tells the subscriber to install
                // the list once, before any per-filter updates.
                HashMap<String, Object> h0 = new HashMap<>();
                h0.put("image", "");
                h0.put("position", -1);
                emitter.onNext(h0);
                for (int i = 0; i < filters.size(); i++) {
                    // Renders the small bitmap through the lookup table at full strength 1.0,
                    // whatever intensity the user later chooses.
                    Bitmap dst = CGENativeLibrary.filterImage_MultipleEffects(resize, "@adjust lut " + filters.get(i).assetPath, 1.0f);
                    // The index is added to the timestamp as numbers before the suffix is joined
                    // on, so index 2 at time 1000 gives "1002.jpg".
                    File f1 = FileUtils.getCacheFile(i + System.currentTimeMillis() + ".jpg");
                    ImageUtils.saveBitmap(dst, f1);
                    HashMap<String, Object> h1 = new HashMap<>();
                    h1.put("image", f1.getAbsolutePath());
                    h1.put("position", i);
                    emitter.onNext(h1);
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, Object>>() {
                    @Override
                    public void accept(HashMap<String, Object> obj) throws Exception {
                        final String image = (String) obj.get("image");
                        int pos = (int) obj.get("position");
                        // A negative position can only be the marker, so the list is filled and
                        // refreshed. Any other position replaces the image of that one entry.
                        if (pos < 0) {
                            filterListView.setDataList(EffectPresets.getLookupFilters());
                            filterListView.refresh();
                        } else {
                            filterListView.updateImage(pos, image);
                        }
                    }
                });
    }

    /**
     * Runs only when a seek ends. Level states get their value here instead of on every seek
     * change, either when a level panel is picked directly or when a level item is picked inside
     * the adjust panel. After that the whole config is re-applied.
     */
    private void applyAdjustValue(float value) {
        if (currentFilterType == FilterType.LEVEL_Dark || currentFilterType == FilterType.LEVEL_Light) {
            filterChain.getState(currentFilterType).intensity = value;
            glImageView.setFilterWithConfig(filterChain.toConfig());
        }
        if (currentFilterType == FilterType.ADJUST) {
            if (adjustFilterType == FilterType.LEVEL_Dark || adjustFilterType == FilterType.LEVEL_Light) {
                filterChain.getState(adjustFilterType).intensity = value;
                glImageView.setFilterWithConfig(filterChain.toConfig());
            }
        }
    }

    /**
     * Records the panel first, so later seekbar callbacks know which state to edit.
     */
    private void selectFilterType(FilterType filterType) {
        currentFilterType = filterType;
        // Picking FILTER_NONE rebuilds the chain and renders the unfiltered image, so all earlier
        // edits are discarded.
        if (filterType == FilterType.FILTER_NONE) {
            resetFilters();
            glImageView.setFilterWithConfig(filterChain.toConfig());
        }
        // Each of the three list panels is shown only for its own type and hidden for every other
        // type, so at most one of them is visible.
        if (filterType == FilterType.FILTER_LOOKUP) {
            filterListView.bringToFront();
            filterListView.setVisibility(View.VISIBLE);
            filterListView.setAlpha(1.0f);
        } else {
            filterListView.setVisibility(View.GONE);
        }
        if (filterType == FilterType.ADJUST) {
            adjustListView.bringToFront();
            adjustListView.setVisibility(View.VISIBLE);
            adjustListView.setAlpha(1.0f);
        } else {
            adjustListView.setVisibility(View.GONE);
        }
        if (filterType == FilterType.AddBlend) {
            lightshadowfilterlistview.bringToFront();
            lightshadowfilterlistview.setVisibility(View.VISIBLE);
            lightshadowfilterlistview.setAlpha(1.0f);
        } else {
            lightshadowfilterlistview.setVisibility(View.GONE);
        }
        /**
         *   处理Adjust 亮度,对比度,饱和度等滤镜
         */
        if (filterType == FilterType.CONTRAST || filterType == FilterType.EXPOSURE || filterType == FilterType.VIGNETTE ||
                filterType == FilterType.SHARPEN || filterType == FilterType.SATURATION || filterType == FilterType.HUE
                || filterType == FilterType.BRIGHTNESS || filterType == FilterType.LEVEL_Dark || filterType == FilterType.LEVEL_Light) {
            // Vignette is switched on when its panel is opened, so the effect is seen even before
            // the seekbar is moved.
            if (filterType == FilterType.VIGNETTE) {
                filterChain.setVignette(true);
                glImageView.setFilterWithConfig(filterChain.toConfig());
            }
            adjustseekbar.bringToFront();
            adjustseekbar.setVisibility(View.VISIBLE);
            adjustseekbar.setAlpha(1.0f);
            // The direct adjustment types use adjustseekbar and hide mSeekbar. The range and the
            // current value both come from the chain state, and the bar is left unchanged when no
            // state exists for the type.
            FilterState filterState = filterChain.getState(filterType);
            if (filterState != null) {
                adjustseekbar.reset();
                adjustseekbar.setRange(filterState.minValue, filterState.maxValue, filterState.stepValue, filterState.defaultValue);
                adjustseekbar.setValue(filterState.intensity);
            }
            mSeekbar.setVisibility(View.GONE);
        } else {
            adjustseekbar.setVisibility(View.GONE);
            // All other panel types share mSeekbar, which is loaded from the state for the panel
            // type if there is one.
            FilterState filterState = filterChain.getState(filterType);
            if (filterState != null) {
                mSeekbar.reset();
                mSeekbar.setRange(filterState.minValue, filterState.maxValue, filterState.stepValue, filterState.defaultValue);
                mSeekbar.setValue(filterState.intensity);
            }
            mSeekbar.setVisibility(View.VISIBLE);
        }
        // The height is 0 before the container has been laid out. In that case 150dp is used, so
        // the value passed to the chained calls is never zero.
        int filterhandlecontainerheight = filterhandlecontianer.getHeight();
        if (filterhandlecontainerheight == 0) {
            filterhandlecontainerheight = DensityUtils.dpToPx(this, 150);
        }
        filterhandlecontianer.setVisibility(View.VISIBLE);
        com.d.a.a.c_2.a(new View[]{filterhandlecontianer}).c(0.0f, 1.0f).b(filterhandlecontainerheight, 0.0f)
                .a(300L).c().b();
    }

    /**
     * Called on every seek change. It refreshes the bottom bar and then writes the value through
     * the chain into the GL view. Inside the adjust panel the level items are skipped here,
     * because applyAdjustValue handles them when the seek ends.
     */
    private void applyFilterIntensity(float intensity) {
        mainbottombar.updateButtonStates(filterChain);
        if (currentFilterType == FilterType.ADJUST) {
            if (adjustFilterType != FilterType.LEVEL_Dark && adjustFilterType != FilterType.LEVEL_Light) {
                filterChain.applyIntensity(intensity, adjustFilterType, glImageView);
            }
        } else {
            filterChain.applyIntensity(intensity, currentFilterType, glImageView);
        }
    }

    private void updateSeekbarForFilter(FilterType filterType) {
        mainbottombar.updateButtonStates(filterChain);
        FilterState filterState;
        if (filterType == FilterType.ADJUST) {
            // The chained calls get the alpha pair 0,1 when the bar is fully transparent and an
            // adjust item is picked, and the pair 1,0 when the bar is visible but no item is
            // picked.
            if (mSeekbar.getAlpha() == 0.0f && adjustFilterType != FilterType.FILTER_NONE) {
                com.d.a.a.c_2.a(new View[]{mSeekbar}).c(0.0f, 1.0f).a(300L).d();
            } else if (mSeekbar.getAlpha() != 0.0f && adjustFilterType == FilterType.FILTER_NONE) {
                com.d.a.a.c_2.a(new View[]{mSeekbar}).c(1.0f, 0.0f).a(300L).d();
            }
            // Inside the adjust panel the seekbar follows the picked item. Every other panel reads
            // the state of its own type.
            filterState = filterChain.getState(adjustFilterType);
        } else if (filterType == FilterType.FILTER_LOOKUP) {
            filterState = filterChain.getState(FilterType.FILTER_LOOKUP);
        } else if (filterType == FilterType.AddBlend) {
            filterState = filterChain.getState(FilterType.AddBlend);
        } else {
            filterState = filterChain.getState(filterType);
        }
        if (filterState != null) {
            mSeekbar.reset();
            mSeekbar.setRange(filterState.minValue, filterState.maxValue, filterState.stepValue, filterState.defaultValue);
            mSeekbar.setValue(filterState.intensity);
        }
    }

    private void loadProgressFont() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Helvetica Condensed Bold.ttf");
        showProgressTextView.setTypeface(typeface);
    }

    /**
     * The first two calls on billingHelper must come before billingClient is read. The three
     * product IDs are then queried under the "inapp" type.
     */
    private void initBilling() {
        billingHelper.b();
        billingClient = billingHelper.c();
        List<String> skuList = new ArrayList<>();
        skuList.add("alllock");
        skuList.add("coloreffectlock");
        skuList.add("filterlock");
        billingClient.a(x.d_2.b().c().a("inapp", skuList), new x.a_2() {
            @Override
            public void a(x.c_2 skuDetailsResult) {
                try {
                    // Nothing is saved unless the result is non-null and a() returns a positive
                    // value. When that holds, each product's flag and purchase detail are written
                    // to AppFlags, and the all-products flag also sets ad-free mode.
                    if (skuDetailsResult != null && skuDetailsResult.a() > 0) {
                        x.b_2 skuDetailsGroup = skuDetailsResult.a("inapp");
                        if (skuDetailsGroup != null) {
                            AppFlags.saveAllLock(MainViewActivity.this, skuDetailsGroup.a("alllock"));
                            AppFlags.saveEffectLock(MainViewActivity.this, skuDetailsGroup.a("coloreffectlock"));
                            AppFlags.saveFilterLock(MainViewActivity.this, skuDetailsGroup.a("filterlock"));
                            AdHelper.setAdFree(MainViewActivity.this, skuDetailsGroup.a("alllock"));
                            aw coloreffectlockDetail = skuDetailsGroup.b("coloreffectlock");
                            if (coloreffectlockDetail != null) {
                                AppFlags.saveEffectLockPurchase(MainViewActivity.this, coloreffectlockDetail.b);
                            }
                            aw filterlockDetail = skuDetailsGroup.b("filterlock");
                            if (filterlockDetail != null) {
                                AppFlags.saveFilterLockPurchase(MainViewActivity.this, filterlockDetail.b);
                            }
                            aw alllockDetail = skuDetailsGroup.b("alllock");
                            if (alllockDetail != null) {
                                AppFlags.saveAllLockPurchase(MainViewActivity.this, alllockDetail.b);
                            }
                        }
                        // Calls the event handler directly, so the lists and the ad area update at
                        // once without posting an event.
                        MainViewActivity.this.onMessageEvent(true);
                    }
                } catch (Throwable e) {
                    // Any failure while reading the result is only printed, and the stored flags
                    // keep their earlier values.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 配置控制
     */
    private void setupControls() {
        // The chain must exist before the lists and the GL view are built, because later rendering
        // reads it.
        resetFilters();
        FuncListBuilder.with(this).listener(this)
                .backgroundColor(getResources().getColor(R.color.bgcolor_gray))
                .showIndicator(true).spacing(2)
                .circular(false).items(EffectPresets.createLightLeakFilters())
                .horizontal(true).into(lightshadowfilterlistview);
        FuncListBuilder.with(this).listener(this).spacing(15)
                .showIndicator(false)
                .circular(false)
                .showDivider(true)
                .selectedColor(getResources().getColor(R.color.bgcolor_gray))
                .items(EffectPresets.createAdjustFilters()).horizontal(false).into(adjustListView);
        FuncListBuilder.with(this).spacing(2).showIndicator(true).listener(this).backgroundColor(getResources().getColor(R.color.bgcolor_gray))
                .circular(false).items(EffectPresets.getLookupFilters())
                .into(filterListView);
        // Both seekbars use the same listener logic: live changes go through applyFilterIntensity,
        // and level values plus hiding the label go through onSeekEnd.
        adjustseekbar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekStart() {
            }

            @Override
            public void onSeekChange(float progress, float percent) {
                showProgress(progress);
                applyFilterIntensity(progress);
            }

            @Override
            public void onSeekEnd(float progress, float percent) {
                ViewUtils.hide(showProgressTextView);
                applyAdjustValue(progress);
            }
        });
        mSeekbar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekStart() {
            }

            @Override
            public void onSeekChange(float progress, float percent) {
                showProgress(progress);
                applyFilterIntensity(progress);
            }

            @Override
            public void onSeekEnd(float progress, float percent) {
                ViewUtils.hide(showProgressTextView);
                applyAdjustValue(progress);
            }
        });

        // Holding a finger on the image shows the unfiltered bitmap on top. Any action other than
        // down or move, such as up or cancel, brings the GL view back. Returning true keeps the
        // rest of the gesture coming to this listener.
        mimageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        originiamgeview.setVisibility(View.VISIBLE);
                        originiamgeview.bringToFront();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        glImageView.bringToFront();
                        glImageView.setVisibility(View.VISIBLE);
                        originiamgeview.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
        // The starting image comes from an asset, scaled with 1400, and is stored in ShareState,
        // where the surface callback reads it.
        ShareState.secondBitmap = BitmapScaler.scale(FileUtils.loadAsset(this, "resetimage5.jpg"), 1400.0f);
        createGlView();
    }

    private void createGlView() {
        // An existing view is torn down and removed first, so reloading never leaves two GL views
        // in the container.
        if (glImageView != null) {
            glImageView.a();
            mimageContainer.removeView(glImageView);
            glImageView = null;
        }
        glImageView = new ImageGLSurfaceView(this, null);
        mimageContainer.addView(glImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        glImageView.setSurfaceCreatedCallback(new ImageGLSurfaceView.b_2() {
            @Override
            public void a() {
                // onGlSurfaceReady touches views, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onGlSurfaceReady();
                    }
                });
            }
        });
    }

    /**
     * Reads ShareState.secondBitmap at the time it runs. It resets the chain, sizes the container
     * and starts the thumbnails, then shows the same bitmap in both the comparison view and the GL
     * view with a fresh config.
     */
    private void onGlSurfaceReady() {
        resetFilters();
        layoutImageContainer();
        buildFilterThumbnails(ShareState.secondBitmap);
        originiamgeview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        originiamgeview.setImageBitmap(ShareState.secondBitmap);
        glImageView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        glImageView.setImageBitmap(ShareState.secondBitmap);
        glImageView.setFilterWithConfig(filterChain.toConfig());
        showGuideIfNeeded();
    }

    /**
     * Fits the bitmap into the screen minus the bottom reserve. For example, at 3x density with
     * ads on, bottompad is 150+450=600px. On a 1080x1920 screen that leaves an area of 1080x1320.
     */
    private void layoutImageContainer() {
        if (ShareState.secondBitmap != null) {
            int pad = DensityUtils.dpToPx(this, 0);
            int toppad = DensityUtils.dpToPx(this, AdHelper.isAdFree(this) ? 0 : 50);
            int bottompad = toppad + DensityUtils.dpToPx(this, 150);
            int contentheight = getResources().getDisplayMetrics().heightPixels;
            int contentwidth = getResources().getDisplayMetrics().widthPixels;
            float displayw = contentwidth - pad * 2;
            float displayh = contentheight - bottompad - pad * 2;
            float w = ShareState.secondBitmap.getWidth();
            float h = ShareState.secondBitmap.getHeight();
            float scaleratiow = w / displayw;
            // The height ratio is used when the image is relatively taller than the area. A
            // 1050x1400 bitmap (0.75 < 0.818) scales by 1400/1320, giving 990x1320 with a left
            // margin of 45. A 1400x1050 bitmap scales by width to 1080x810, with a top margin of
            // (1920-600-810)/2 = 255.
            float scaleratioh = (w / h) < (displayw / displayh) ? (h / displayh) : scaleratiow;
            Point picSize = new Point((int) (w / scaleratioh), (int) (h / scaleratioh));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.width = picSize.x;
            layoutParams.height = picSize.y;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.leftMargin = (contentwidth - picSize.x) / 2;
            layoutParams.topMargin = (contentheight - bottompad - picSize.y) / 2;
            mimageContainer.setLayoutParams(layoutParams);
        }
    }

    private void showGuideIfNeeded() {
        // the guide flag is read, but no guide is shown
        if (AppPrefs.getInstance(this).getBoolean("Show_Guide", true)) {
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {

    }

    @Override
    public void onAdFailed(InterstitialAd ad) {
        // Clearing the flag lets maybeShowInterstitialAd try again later.
        interstitialShown = false;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed(InterstitialAd ad) {
        // Closing the ad clears the flag, so a later selection can show another ad.
        interstitialShown = false;
    }

    @Override
    public void onFuncItemSelected(FilterItem item) {
        // Every item tap counts toward the interstitial threshold, even one that then goes to the
        // purchase screen.
        maybeShowInterstitialAd();
        // A locked item passes only when its matching AppFlags check is true. Otherwise the
        // purchase screen opens with request 3025, and the selection is not applied.
        if (item instanceof LightLeakFilter && item.locked && !AppFlags.isEffectLocked(this)) {
            Intent intent = new Intent(this, AppPurchaseActivity.class);
            intent.putExtra("PURCHASE_TYPE", "PUTCHASE_EFFECT");
            startActivityForResult(intent, 3025);
            return;
        } else if (item instanceof LookupFilter && item.locked && !AppFlags.isFilterLocked(this)) {
            Intent intent = new Intent(this, AppPurchaseActivity.class);
            intent.putExtra("PURCHASE_TYPE", "PUTCHASE_FILTER");
            startActivityForResult(intent, 3025);
            return;
        }
        // Picking an adjust item only records its type. Rendering waits for the seekbar, which is
        // loaded next.
        if (item instanceof AdjustFilter) {
            adjustFilterType = item.filterType;
        } else if (item instanceof LookupFilter) {
            LookupFilter lookup = (LookupFilter) item;
            filterChain.setLookup(lookup.assetPath);
            glImageView.setFilterWithConfig(filterChain.toConfig());
        } else if (item instanceof LightLeakFilter) {
            LightLeakFilter leakfilter = (LightLeakFilter) item;
            filterChain.setLightLeak(leakfilter.assetPath);
            glImageView.setFilterWithConfig(filterChain.toConfig());
        }
        // Uses the panel type, not the item type, so inside the adjust panel the bar follows
        // adjustFilterType.
        updateSeekbarForFilter(currentFilterType);
        mainbottombar.updateButtonStates(filterChain);
    }

    /**
     * 选择滤镜类型
     */
    @Override
    public void onFuncTypeSelected(FilterType type) {
        selectFilterType(type);
    }

    @Override
    public void onCameraClicked(MainTopBar topBar) {
        openCamera();
    }

    @Override
    public void onSaveClicked(MainTopBar topBar) {
        saveCurrentImage();
    }

    public void saveCurrentImage() {
        // Each way this call ends, whether denied, failed or saved, calls onAdShown.
        showLoading();
        try {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                // Once the callback given to the view delivers a bitmap, it is
                                // saved through FileUtils. The result then decides between a toast
                                // and the share chooser.
                                glImageView.a(new ImageGLSurfaceView.c_2() {
                                    @Override
                                    public void a(Bitmap bitmap) {
                                        FileUtils.saveImage(MainViewActivity.this, bitmap, true, null, new FileUtils.SaveCallback() {
                                            @Override
                                            public void onSaved(boolean success, String path) {
                                                // A failed save only shows its toast. When the
                                                // rating dialog is shown, only a toast
                                                // appears; otherwise the saved path is offered to a
                                                // share chooser.
                                                if (!success) {
                                                    Toast.makeText(MainViewActivity.this, "Photo save failed", Toast.LENGTH_SHORT).show();
                                                } else if (maybeShowRatingDialog()) {
                                                    Toast.makeText(MainViewActivity.this, "Photo save successfully", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                                    intent.setType("image/jpeg");
                                                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                                                    startActivity(Intent.createChooser(intent, "Select"));
                                                }
                                                onAdShown();
                                            }
                                        });
                                    }
                                });
                            } else {
                                onAdShown();
                            }
                        }
                    });
        } catch (Throwable e) {
            onAdShown();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MainViewActivity.this, CameraActivity.class);
        startActivityForResult(intent, 3023);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. A return from the camera (3023) or from 3024 rebuilds the
        // GL view, and that view reloads ShareState.secondBitmap when its surface is ready.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3023:
                case 3024:
                    try {
                        createGlView();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                // After the purchase screen, the lists are reloaded only for the flags that are
                // now true.
                case 3025:
                    if (AppFlags.isFilterLocked(this)) {
                        filterListView.setDataList(EffectPresets.getLookupFilters());
                    }
                    if (AppFlags.isEffectLocked(this)) {
                        lightshadowfilterlistview.setDataList(EffectPresets.createLightLeakFilters());
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.arrowdownbutton)
    void onArrowdownClicked() {
        // The panel is hidden only in the completion callback, so it stays visible while the
        // chained calls run from 0 to its height.
        com.d.a.a.c_2
                .a(new View[]{filterhandlecontianer})
                .b(0.0f, filterhandlecontianer.getHeight())
                .a(300L)
                .c()
                .a(new com.d.a.a.b_2.b_3() {
                    @Override
                    public void a() {
                        filterhandlecontianer.setVisibility(View.GONE);
                    }
                })
                .b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Binding must come before any view field is used, and setupControls relies on it.
        ButterKnife.bind(this);

        // With ads on, this activity listens for interstitial events and shows the banner. In
        // ad-free mode the listener is cleared.
        if (!AdHelper.isAdFree(this)) {
            AdManager.getInstance().setListener(this);
            BannerManager.getInstance().showBanner(adContainerView);
        } else {
            AdManager.getInstance().setListener(null);
        }
        // CGE loads images named in filter configs through this callback. It is registered before
        // setupControls creates the GL view.
        CGENativeLibrary.setLoadImageCallback(imageLoadCallback, null);
        topbar.setMainTopBarCallBack(this);
        mainbottombar.setBottomBarCallBack(this);
        IconTinter.tintWithResource(this, arrowdownbutton, R.color.bgcolor_gray);
        setupControls();
        // Registered for purchase events on the main thread, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initBilling();
        loadProgressFont();
        // reports a handled exception
        try {
            throw new RuntimeException();
        } catch (Throwable e) {
            com.b.a.a_2.a(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner and interstitial managers together with the event registration.
        BannerManager.getInstance().destroy();
        AdManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In ad-free mode the container stays visible but is fixed at 20dp high.
        if (!AdHelper.isAdFree(this)) {
            BannerManager.getInstance().resume(this);
            AdManager.getInstance().resume(this);
            adContainerView.setVisibility(View.VISIBLE);
        } else {
            AdManager.getInstance().setListener(null);
            adContainerView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = DensityUtils.dpToPx(this, 20);
            adContainerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // Until the shared flag is set, Back shows the rating prompt instead of leaving. "Ok"
        // opens rating and sets the flag, while "Exit" closes the screen.
        if (!ShareState.hasShared(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("").setMessage(getResources().getString(R.string.dlg_fivestar_content))
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RateUtils.rateApp(MainViewActivity.this);
                            dialog.dismiss();
                            ShareState.markShared(MainViewActivity.this);
                        }
                    }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MainViewActivity.this.finish();
                        }
                    });
            builder.create().show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Counts every call in the "ShareCount" preference. Calls 1 and 2 only count. On the third
     * call, and later ones while nothing is marked shared, the dialog is shown and the flag is set
     * at once, so it is shown no more than once. It returns true only when the dialog is shown.
     */
    private boolean maybeShowRatingDialog() {
        showLoading();
        boolean shown = false;
        int shareCount = AppPrefs.getInstance(this).getInt("ShareCount", 0);
        boolean hasShared = ShareState.hasShared(this);
        shareCount++;
        AppPrefs.getInstance(this).putInt("ShareCount", shareCount);
        if (shareCount > 2 && !hasShared) {
            shown = true;
            ShareState.markShared(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("").setMessage(getResources().getString(R.string.dlg_fivestar_content))
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RateUtils.rateApp(MainViewActivity.this);
                            dialog.dismiss();
                            ShareState.markShared(MainViewActivity.this);
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
        return shown;
    }

    /**
     * A true flag means purchased here: lists are unlocked for each flag that is true, and ad-free
     * mode drops the ad listener and shrinks the container to 20dp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Boolean purchase) {
        if (AppFlags.isEffectLocked(this)) {
            lightshadowfilterlistview.setHasPurchase(true);
        }
        if (AppFlags.isFilterLocked(this)) {
            filterListView.setHasPurchase(true);
        }
        if (AdHelper.isAdFree(this)) {
            AdManager.getInstance().setListener(null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = DensityUtils.dpToPx(this, 20);
            adContainerView.setLayoutParams(layoutParams);
        }
    }

    public CGENativeLibrary.LoadImageCallback imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {

        @Override
        public Bitmap loadImage(String name, Object arg) {
            AssetManager am = getAssets();
            InputStream is = null;
            try {
                is = am.open(name);
            } catch (IOException e) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException e) {
            }
            return bitmap;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {

        }
    };

    /**
     * Does not render. Each caller applies the config itself when needed.
     */
    private void resetFilters() {
        adjustFilterType = FilterType.FILTER_NONE;
        filterChain = new FilterChain();
        filterListView.resetSelection();
        adjustListView.resetSelection();
        lightshadowfilterlistview.resetSelection();
    }

    /**
     * Counts item taps or random clicks up to 2. After that, every call may show an ad.
     */
    private int actionCount = 0;
    /**
     * Blocks further interstitials until the ad closes or fails.
     */
    private boolean interstitialShown = false;

    private void maybeShowInterstitialAd() {
        // The first two calls only count. From the third call on, an ad is attempted if one is
        // loaded and none is pending.
        if (actionCount < 2) {
            actionCount++;
            return;
        }

        if (!interstitialShown && AdManager.getInstance().isLoaded()) {
            // Set before the ad-free check, so in ad-free mode the flag stays set and no ad is
            // shown.
            interstitialShown = true;
            if (!AdHelper.isAdFree(this)) {
                AdManager.getInstance().showInterstitial();
            }
        }
    }

    @OnClick(R.id.randomfilterbutton)
    void onRandomFilterButtonClicked() {
        // If a task is held, a() is called on it and the field is cleared. Otherwise the click
        // counts toward the interstitial.
        if (randomFilterTask != null) {
            randomFilterTask.a();
            randomFilterTask = null;
        } else {
            maybeShowInterstitialAd();
        }
        // Starts from a fresh chain and cleared list selections, so each click builds a new random
        // look.
        resetFilters();
        Random random = new Random();
        ArrayList<LookupFilter> lookupFilters = EffectPresets.getLookupFilters();
        int maxRand = lookupFilters.size();
        // When the filter flag is false, the index is limited to 0 through 12. Otherwise any
        // lookup entry may be picked, at intensity 0.4.
        if (!AppFlags.isFilterLocked(PicApplication.appContext)) {
            maxRand = 13;
        }
        int index = random.nextInt(maxRand);
        LookupFilter filterItem = lookupFilters.get(index);
        if (filterItem != null) {
            filterListView.setItemSelected(index);
            filterChain.setLookup(filterItem.assetPath);
            filterChain.getState(FilterType.FILTER_LOOKUP).intensity = 0.4f;
        }
        // nextInt(10) < 2 holds for 2 of 10 values, so the 3D effect is added about one click in
        // five.
        if (random.nextInt(10) < 2) {
            filterChain.getState(FilterType.ThreeD_Effect).intensity = 0.5f;
        }
        ArrayList<LightLeakFilter> lightLeakFilters = EffectPresets.createLightLeakFilters();
        maxRand = lightLeakFilters.size();
        // When the effect flag is false, the light-leak index is limited to 0 through 23. The
        // blend intensity is set before the leak asset.
        if (!AppFlags.isEffectLocked(PicApplication.appContext)) {
            maxRand = 24;
        }
        index = random.nextInt(maxRand);
        LightLeakFilter lightFilter = lightLeakFilters.get(index);
        if (lightFilter != null) {
            lightshadowfilterlistview.setItemSelected(index);
            filterChain.setIntensity(0.5f, FilterType.AddBlend);
            filterChain.setLightLeak(lightFilter.assetPath);
        }


        // About half the clicks add a color blend with a fixed color at 0.15.
        if (random.nextBoolean()) {
            ColorBlendFilter colorBlendFilter = new ColorBlendFilter();
            colorBlendFilter.setColor(0xFF8C28F2);
            filterChain.addFilter(colorBlendFilter);
            filterChain.getState(FilterType.ColorBlend).intensity = 0.15f;
        }
        filterChain.getState(FilterType.CONTRAST).intensity = 1.5f;
        // Picks one of three level setups with equal odds: light level only, dark level only, or
        // neither.
        index = random.nextInt(3);
        FilterState levelLight = filterChain.getState(FilterType.LEVEL_Light);
        FilterState levelDark = filterChain.getState(FilterType.LEVEL_Dark);
        if (index == 0) {
            levelLight.intensity = 0.88235295f;
            levelDark.intensity = 0.0f;
        } else if (index == 1) {
            levelLight.intensity = 0.0f;
            levelDark.intensity = 0.11764706f;
        } else {
            levelLight.intensity = 0.0f;
            levelDark.intensity = 0.0f;
        }
        // All the random changes are applied in one render at the end.
        glImageView.setFilterWithConfig(filterChain.toConfig());
    }
}
