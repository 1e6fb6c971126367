/*
 * Drives the editor screen end to end under Robolectric. Each test builds a fresh
 * MainViewActivity, clicks tools, list items and top-bar buttons, or drags the seek bar. It then
 * checks the resulting filter config string, view visibility, label colours, started intents and
 * dialogs. Work that a click posts to the main thread runs only when the main looper is idled, so
 * every click helper idles right after it. Purchase, ad and share state is read through AppFlags,
 * AdManager, AdHelper and ShareState after the actions that change it.
 */
package cn.seldeno.edithandle.newcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import as.asd.adlibrary.AdHelper;
import as.asd.adlibrary.interstitial.AdManager;
import cn.seldeno.edithandle.newcode.data.ShareState;
import cn.seldeno.edithandle.newcode.view.ImageTextButton;
import com.analoglook.lightpink.filter2.R;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import newgpuimage.edithandle.FuncBottomListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import purchase.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class MainViewActivityTest {
    private MainViewActivity activity;
    private int gray;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        // The colour a tool's label takes once that tool has changed the photo; several tests
        // compare labels against it.
        gray = activity.getResources().getColor(R.color.bgcolor_gray);
    }

    static void idle() {
        // Runs every task already queued on the main looper, so posted UI updates land before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static View item(FuncBottomListView list, int i) {
        // Assumes each list holds one container whose own first child holds the items. It returns
        // null past the last item, which ends the loop in the random-look test.
        return ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(i);
    }

    static Bitmap shown(ImageView view) {
        // Throws if the image holds no drawable or one that is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** For StartApp: waits until the 24 colour filters' thumbnails and their source (25 JPEGs) are in the cache folder. */
    static void waitForThumbnails(MainViewActivity a) throws InterruptedException {
        // Polls for at most 200 × 50 ms = 10 s until the cache folder holds 25 files.
        for (int i = 0; i < 200 && a.getCacheDir().list().length < 25; i++) {
            Thread.sleep(50);
        }
        // The extra pause and idle let the last file finish and apply the thumbnail updates posted
        // for it.
        Thread.sleep(200);
        idle();
    }

    static boolean thumbnailed(MainViewActivity a, int i) {
        // Child 0 of an item is its image. A thumbnail counts only when that image's bitmap was
        // decoded from a file inside the cache folder.
        String path = shadowOf(shown((ImageView) ((ViewGroup) item(a.filterListView, i)).getChildAt(0))).getCreatedFromPath();
        return path != null && path.startsWith(a.getCacheDir().getPath());
    }

    private void drag(View bar, float fromX, float toX, boolean release) {
        // Every event uses y = 5. Leaving out the up event keeps the gesture open, which the
        // value-label assertions rely on.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 5, 0));
        if (release) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 5, 0));
        }
    }

    private ImageTextButton tool(int id) {
        return (ImageTextButton) activity.findViewById(id);
    }

    private String config() {
        return activity.glImageView.getFilterConfig();
    }

    @Test
    public void startShowsPhotoLockedPacksBannerAndThumbnails() throws Exception {
        assertEquals(1400, ShareState.secondBitmap.getWidth());
        assertSame(ShareState.secondBitmap, shown(activity.originiamgeview));
        assertSame(ShareState.secondBitmap, shown(activity.glImageView));
        ViewGroup.LayoutParams size = activity.mimageContainer.getLayoutParams();
        assertEquals(size.width * 3 / 4, size.height, 1);
        // Purchase code makes isFilterLocked true only after payment, so false here means both
        // packs still need buying.
        assertFalse(AppFlags.isFilterLocked(activity));
        assertFalse(AppFlags.isEffectLocked(activity));
        assertNotNull(AppFlags.getFilterLockPurchase(activity));
        assertEquals(1, activity.adContainerView.getChildCount());
        assertEquals(View.VISIBLE, activity.topbar.getVisibility());
        assertEquals(View.VISIBLE, activity.randomfilterbutton.getVisibility());
        assertEquals("", config());
        // Waits for the last of the 24 thumbnails, idling each round so posted results apply,
        // before checking them all.
        for (int i = 0; i < 200 && !thumbnailed(activity, 23); i++) {
            Thread.sleep(50);
            idle();
        }
        for (int i = 0; i < 24; i++) {
            assertTrue("thumbnail " + i, thumbnailed(activity, i));
        }
    }

    @Test
    public void eachToolOpensItsControlAndTheArrowClosesThePanel() {
        click(tool(R.id.adjust_contrast_light));
        assertEquals(View.VISIBLE, activity.filterhandlecontianer.getVisibility());
        assertEquals(View.VISIBLE, activity.adjustseekbar.getVisibility());
        // An x far past the bar clamps to the maximum, which the label shows with two decimals.
        drag(activity.adjustseekbar, 0, 10000, false);
        assertEquals("4.00", activity.showProgressTextView.getText().toString());
        click(tool(R.id.filterbutton));
        assertEquals(View.VISIBLE, activity.filterListView.getVisibility());
        assertEquals(View.GONE, activity.adjustseekbar.getVisibility());
        click(tool(R.id.lightshadowbutton));
        assertEquals(View.VISIBLE, activity.lightshadowfilterlistview.getVisibility());
        assertEquals(View.GONE, activity.filterListView.getVisibility());
        click(activity.arrowdownbutton);
        // Idling for 500 ms also runs work delayed by up to that long before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.filterhandlecontianer.getVisibility());
    }

    private void assertOpensPurchase(String type) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppPurchaseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(type, started.intent.getStringExtra("PURCHASE_TYPE"));
        // The purchase extra values are spelled as shown, and 3025 is the request code this
        // activity is expected to use.
        assertEquals(3025, started.requestCode);
    }

    @Test
    public void colourFilterAppliesAndLockedOneOpensPurchase() {
        click(tool(R.id.filterbutton));
        click(item(activity.filterListView, 2));
        // Item 2 maps to filter_3, so file numbers are the item index plus one.
        assertEquals("@adjust lut lookupfilter/filter_3.png 1.0", config());
        assertEquals(gray, tool(R.id.filterbutton).getTextView().getCurrentTextColor());
        click(item(activity.filterListView, 13));
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(item(activity.filterListView, 14));
        assertOpensPurchase("PUTCHASE_FILTER");
        // This is item 13's filter, so tapping a locked item opens purchase without changing the
        // look.
        assertEquals("@adjust lut lookupfilter/filter_14.png 1.0", config());
    }

    @Test
    public void lightLeakBlendsAndLockedOneOpensPurchase() {
        click(tool(R.id.lightshadowbutton));
        click(item(activity.lightshadowfilterlistview, 0));
        // The first light-leak item blends lightleak_13 in screen mode at strength 100.
        assertEquals("@blend screen lightshadowfilter/lightleak_13.jpg 100", config());
        assertEquals(gray, tool(R.id.lightshadowbutton).getTextView().getCurrentTextColor());
        click(item(activity.lightshadowfilterlistview, 18));
        assertOpensPurchase("PUTCHASE_EFFECT");
    }

    @Test
    public void draggingShowsValueChangesLookAndHighlightsTool() {
        click(tool(R.id.adjust_contrast_light));
        int plain = tool(R.id.adjust_contrast_light).getTextView().getCurrentTextColor();
        drag(activity.adjustseekbar, 10000, 10000, false);
        assertEquals("4.00", activity.showProgressTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.showProgressTextView.getVisibility());
        assertEquals("@adjust contrast 4.0", config());
        // Guards the next check: if the two colours matched, the highlight assertion would prove
        // nothing.
        assertNotEquals(plain, gray);
        assertEquals(gray, tool(R.id.adjust_contrast_light).getTextView().getCurrentTextColor());
        drag(activity.adjustseekbar, 10000, 0, true);
        assertEquals(View.GONE, activity.showProgressTextView.getVisibility());
        // Contrast 0.0 stays in the config because only the default value is dropped.
        assertEquals("@adjust contrast 0.0", config());
    }

    @Test
    public void randomLookAppliesLookupLeakAndContrastAndMarksLists() {
        click(activity.randomfilterbutton);
        // The pattern allows other entries between the contrast and the light leak, and after it.
        assertTrue(config(), config().matches("@adjust lut lookupfilter/filter_\\d+\\.png 0\\.4 @adjust contrast 1\\.5 .*"
                + "@blend screen lightshadowfilter/lightleak\\w+\\.(jpg|png) 50.*"));
        int marked = 0;
        for (FuncBottomListView list : new FuncBottomListView[]{activity.filterListView, activity.lightshadowfilterlistview}) {
            for (int i = 0; item(list, i) != null; i++) {
                marked += item(list, i).isSelected() ? 1 : 0;
            }
        }
        // Two selected items across both lists in total.
        assertEquals(2, marked);
    }

    @Test
    public void touchingThePhotoShowsTheOriginalWhileItLasts() {
        activity.mimageContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, activity.originiamgeview.getVisibility());
        activity.mimageContainer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, activity.originiamgeview.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesJpegAndSharesItUntilTheThirdSaveAsksForRating() throws Exception {
        // Native graphics mode is needed for real JPEG bytes; with permission granted, the save
        // goes ahead.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int save = 1; save <= 2; save++) {
            click(activity.topbar.getChildAt(1));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
            try (FileInputStream in = new FileInputStream(new File(uri.getPath()))) {
                // 0xFF 0xD8 opens every JPEG, so the shared file holds real encoded image data.
                assertEquals(0xFF, in.read());
                assertEquals(0xD8, in.read());
            }
        }
        click(activity.topbar.getChildAt(1));
        // The third save starts no share chooser and shows a dialog instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void saveWithoutPermissionWritesNothing() {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.topbar.getChildAt(1));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With permission denied, only the permission request starts and the Pictures folder stays
        // empty.
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private Intent capture(Bitmap photo, int result) {
        click(activity.topbar.getChildAt(0));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // 3023 is the request code the camera button is expected to use.
        assertEquals(3023, camera.requestCode);
        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        Intent captureIntent = shadowOf(cameraActivity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, captureIntent.getAction());
        // The photo travels under the "data" extra that image-capture results use for a small
        // bitmap.
        shadowOf(cameraActivity).receiveResult(captureIntent, result, new Intent().putExtra("data", photo));
        assertEquals(result, shadowOf(cameraActivity).getResultCode());
        // The main activity gets a null intent, so the new photo must reach it through shared
        // state rather than the result.
        shadowOf(activity).receiveResult(camera.intent, result, null);
        idle();
        return camera.intent;
    }

    @Test
    public void cameraPhotoReplacesThePhotoAndCancelKeepsIt() {
        Bitmap old = ShareState.secondBitmap;
        int views = activity.mimageContainer.getChildCount();
        capture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), Activity.RESULT_CANCELED);
        assertSame(old, shown(activity.originiamgeview));
        capture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), Activity.RESULT_OK);
        assertNotEquals(old, ShareState.secondBitmap);
        assertEquals(40, ShareState.secondBitmap.getWidth());
        assertSame(ShareState.secondBitmap, shown(activity.originiamgeview));
        assertSame(ShareState.secondBitmap, shown(activity.glImageView));
        // Same child count: the photo is swapped inside the existing views, not added as new ones.
        assertEquals(views, activity.mimageContainer.getChildCount());
    }

    @Test
    public void backAsksForRatingUntilAnsweredOk() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button opens the store listing.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Once the dialog has been answered positively, back closes the screen at once.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backExitClosesWithoutMarking() {
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        // Choosing exit must not record a share.
        assertFalse(ShareState.hasShared(activity));
    }

    @Test
    public void purchaseKeepsPackLockedWhileUnpaidAndUnlocksWhenPaid() {
        click(item(activity.filterListView, 14));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AppPurchaseActivity purchase = Robolectric.buildActivity(AppPurchaseActivity.class, intent).setup().get();
        // A purchase the SDK helper does not report as bought leaves the screen open and the pack
        // locked.
        purchase.buy();
        assertFalse(purchase.isFinishing());
        assertFalse(AppFlags.isFilterLocked(activity));
        PicApplication.getInstance().getSdkHelper().setPurchased("filterlock", true);
        purchase.buy();
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        assertTrue(AppFlags.isFilterLocked(activity));
        idle();
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        // Child 2 of an item is hidden once the paid result reaches the activity.
        assertEquals(View.GONE, ((ViewGroup) item(activity.filterListView, 14)).getChildAt(2).getVisibility());
        click(item(activity.filterListView, 14));
        // Item 14 now applies its own filter, filter_15, instead of opening purchase.
        assertEquals("@adjust lut lookupfilter/filter_15.png 1.0", config());
    }

    @Test
    public void interstitialShowsOnceFromTheThirdPickAndNeverWhenAdFree() {
        AdManager.getInstance().setLoaded(true);
        click(item(activity.filterListView, 0));
        click(item(activity.filterListView, 1));
        assertTrue(AdManager.getInstance().isLoaded());
        click(item(activity.filterListView, 2));
        // The third pick consumes the loaded interstitial.
        assertFalse(AdManager.getInstance().isLoaded());
        AdHelper.setAdFree(activity, true);
        AdManager.getInstance().setLoaded(true);
        click(item(activity.filterListView, 3));
        // With the ad-free flag set, a pick leaves the loaded ad unused.
        assertTrue(AdManager.getInstance().isLoaded());
    }
}
