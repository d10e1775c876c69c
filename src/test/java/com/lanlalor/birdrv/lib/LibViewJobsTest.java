/*
 * Robolectric tests of the library's own views and image loaders, each put as content into a plain
 * Activity. Pictures are served by TestServer under img/. The helpers run the clock in small steps
 * and draw the window each step, so views that load or animate while drawn can go on. They read
 * the file a bitmap was decoded from through the shadow bitmap's description. Most waits have a
 * 15-second limit on the wall clock.
 */
package com.lanlalor.birdrv.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.TestServer;
import com.lanlalor.birdrv.Ui;
import com.teltetra.utils.ImageSpecialLoader;
import com.teltetra.view.base.BidirSlidingLayout;
import com.teltetra.view.base.ImageBrowseView;
import com.teltetra.view.base.ScrollViewLazy;
import com.teltetra.view.base.ScrollViewLazy_OnScrollListener;
import com.teltetra.view.base.SlipSwitchView;
import com.teltetra.view.base.TouchImageToDarkView;
import com.teltetra.view.base.UnClickTransparentImgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs: the library's own views and image loaders, each hosted on a screen as a caller hosts it. */
@RunWith(RobolectricTestRunner.class)
public class LibViewJobsTest {

    private static String img(String name) {
        // The URL of a picture on the test server, from the base URL that TestServer.start
        // reports.
        return TestServer.start().baseUrl() + "img/" + name;
    }

    private static Activity host(View content) {
        // A set-up Activity needs no layout of its own. Ui.pass(100) runs after the content is
        // set, so the content is laid out before the test touches or measures it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(content);
        Ui.pass(100);
        return host;
    }

    /** Lets the screen run frame by frame (drawn, 20 ms apart) until done holds (15 s at most). */
    private static void until(Activity host, String what, BooleanSupplier done) {
        View decor = host.getWindow().getDecorView();
        // The bitmap is sized from the decor view, so the window must already be laid out with a
        // non-zero size, or createBitmap throws.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The limit uses the wall clock, and each step passes 20 ms and then draws one frame.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Ui.pass(20);
            decor.draw(new Canvas(screen));
        }
    }

    /** The picture an ImageView shows, as the file it was decoded from ("" when none). */
    private static String shown(ImageView view) {
        // The result is "" for a null view, a drawable that is not a bitmap, or a null bitmap.
        // Otherwise it is the shadow's description, which names the decoded file, so callers test
        // it with contains.
        if (view == null || !(view.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) view.getDrawable()).getBitmap() == null) {
            return "";
        }
        return Shadows.shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getDescription();
    }

    private static Bitmap picture(ImageView view) {
        // It assumes a BitmapDrawable and throws ClassCastException otherwise. It is used only
        // after shown() has proved one.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The image of the page the pager shows now (null before the pages are laid out). */
    private static ImageView page(ImageBrowseView browse) {
        android.support.v4.view.ViewPager pager = browse.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page in view is the child whose left edge sits at the pager's scroll offset. Its
            // picture is the view with id 100 inside it.
            if (child.getLeft() == pager.getScrollX()) {
                return child.findViewById(100);
            }
        }
        return null;
    }

    /** Index of the page mark that is on (-1 when none). */
    private static int markOn(Activity host, ImageBrowseView browse) {
        LinearLayout marks = (LinearLayout) browse.getChildAt(1);
        // The page marks are the view's second child. A mark is on when its drawable shares the
        // constant state of radiobutton_on_background, as drawables from the same resource do.
        Object on = host.getDrawable(android.R.drawable.radiobutton_on_background).getConstantState();
        for (int i = 0; i < marks.getChildCount(); i++) {
            if (((ImageView) marks.getChildAt(i)).getDrawable().getConstantState() == on) {
                return i;
            }
        }
        return -1;
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Down and event times are both now, with meta state 0. The event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    @Test
    public void imageBrowseViewPagesServerImagesSlidesOnItsOwnAndReports() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBrowseView browse = new ImageBrowseView(host);
        browse.setImgPath(host.getCacheDir() + "/browse/");
        List<Integer> clicks = new ArrayList<>();
        browse.setOnPagerListener(clicks::add);
        host.setContentView(browse);
        // With loop on, the adapter gets 5 items: item 0 copies banner3, items 1 to 3 are banner1
        // to banner3, and item 4 copies banner1. Page marks count the 3 pictures only.
        browse.loadData(new String[]{img("banner1.png"), img("banner2.png"), img("banner3.png")},
                android.R.drawable.ic_menu_gallery, true);
        until(host, "the first picture", () -> shown(page(browse)).contains("/browse/banner1.png"));
        assertEquals("three pictures and a copy at each end", 5, browse.getViewPager().getAdapter().getCount());
        assertEquals(0, markOn(host, browse));
        ViewGroup pager = browse.getViewPager();
        // The page before item 1 is item 0, which must show the copy of the last picture.
        until(host, "the last picture before the first", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX() - pager.getWidth()) { // the page before
                    return shown(pager.getChildAt(i).findViewById(100)).contains("/browse/banner3.png");
                }
            }
            return false;
        });

        browse.setAutoChangeTime(2000);
        browse.startAutoChangeViewpager();
        // The first slide moves from item 1 to item 2, which is banner2 and mark 1.
        until(host, "the first slide", () -> browse.getViewPager().getCurrentItem() == 2);
        long slid = System.currentTimeMillis();
        until(host, "the page to settle", () -> markOn(host, browse) == 1);
        assertTrue(shown(page(browse)).contains("/browse/banner2.png"));
        until(host, "the next slide", () -> browse.getViewPager().getCurrentItem() == 3);
        // The second slide must not come at once. 1300 ms is a lower bound, counted from when item
        // 2 was seen, for the 2000 ms interval.
        assertTrue("the next slide waits the interval", System.currentTimeMillis() - slid > 1300);
        until(host, "the page to settle", () -> markOn(host, browse) == 2);
        page(browse).performClick();
        // The pager reports the picture's index from 0: item 3 is picture 2.
        assertEquals("a click reports the picture's index", List.of(2), clicks);

        // past the last picture the loop comes round to the first
        until(host, "the slide round", () -> browse.getViewPager().getCurrentItem() == 1 && markOn(host, browse) == 0);
        browse.stopAutoChangeViewpager();
        assertTrue(shown(page(browse)).contains("/browse/banner1.png"));

        browse.startAutoChangeViewpager();
        browse.stopAutoChangeViewpager(); // at once, within the first second
        // Real time runs on for 3.5 s, longer than the 2000 ms interval, so a slide that was not
        // stopped would be seen.
        for (long end = System.currentTimeMillis() + 3500; System.currentTimeMillis() < end; ) {
            Ui.pass(20);
        }
        assertEquals("a slide stopped at once does not run", 1, browse.getViewPager().getCurrentItem());
    }

    @Test
    public void imageBrowseViewWithoutLoopShowsTheDefaultForAMissingPictureAndFollowsSwipes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBrowseView browse = new ImageBrowseView(host);
        browse.setImgPath(host.getCacheDir() + "/browse2/");
        browse.setDefaultImg(android.R.drawable.ic_menu_gallery);
        List<Integer> clicks = new ArrayList<>();
        browse.setOnPagerListener(clicks::add);
        host.setContentView(browse);
        browse.loadData("3", new String[]{img("act1.png"), img("no-such-picture.png")}, false);
        until(host, "the first picture", () -> shown(page(browse)).contains("/browse2/act1.png"));
        // Without loop there are no copies: one item for each picture.
        assertEquals(2, browse.getViewPager().getAdapter().getCount());

        browse.setViewPagerCurrentItem(1);
        until(host, "the swipe to settle", () -> markOn(host, browse) == 1);
        // A picture the server does not have shows the default drawable, whose name shows in the
        // description.
        until(host, "the default picture", () -> shown(page(browse)).contains("ic_menu_gallery"));
        page(browse).performClick();
        // The click reports the second picture, index 1.
        assertEquals(List.of(1), clicks);
    }

    @Test
    public void imageSpecialLoaderLoadsFromUrlFileThumbnailAndSizeThroughItsCache() throws Exception {
        LinearLayout screen = new LinearLayout(RuntimeEnvironment.getApplication());
        ImageView[] views = new ImageView[6];
        for (int i = 0; i < views.length; i++) {
            views[i] = new ImageView(RuntimeEnvironment.getApplication());
            screen.addView(views[i]);
        }
        Activity host = host(screen);
        String dir = host.getCacheDir() + "/special/";
        ImageSpecialLoader loader = new ImageSpecialLoader(host, dir);
        // The four forms take a view with a URL, optionally a target width and height, and
        // optionally a leading int.
        loader.loadImage(views[0], img("camp1.png"));
        loader.loadImage(views[1], 120, 60, img("camp2.png"));
        loader.loadImage(1, views[2], img("camp3.png"));
        loader.loadImage(2, views[3], 80, 40, img("camp4.png"));
        until(host, "the four pictures", () -> !shown(views[0]).isEmpty() && !shown(views[1]).isEmpty()
                && !shown(views[2]).isEmpty() && !shown(views[3]).isEmpty());
        // Pictures are stored in the cache folder under their names without the extension, as
        // camp1 here.
        assertTrue(shown(views[0]).contains("/special/camp1"));
        // Without a size the picture keeps its width of 640; with 120 by 60 its width becomes 120.
        assertEquals(640, picture(views[0]).getWidth());
        assertTrue(shown(views[1]).contains("/special/camp2"));
        assertEquals(120, picture(views[1]).getWidth());
        assertTrue(shown(views[2]).contains("/special/camp3"));
        assertEquals(80, picture(views[3]).getWidth());
        assertEquals(40, picture(views[3]).getHeight());

        // a picture loaded before comes from the cache at once
        loader.loadImage(1, views[4], img("camp3.png"));
        // This is read right after the call with no wait, so the second view must already hold the
        // first one's bitmap.
        assertEquals(picture(views[2]), picture(views[4]));

        // without a cache folder the path is a file on the device
        File photo = new File(host.getFilesDir(), "photo.png");
        // The cached camp1 file is copied into the app's files folder to act as a photo on the
        // device.
        java.nio.file.Files.copy(new File(dir + "camp1").toPath(), photo.toPath());
        ImageSpecialLoader files = new ImageSpecialLoader(host);
        files.loadImage(3, views[5], photo.getPath());
        until(host, "the file's picture", () -> shown(views[5]).contains("photo.png"));
    }

    @Test
    public void imageSpecialLoaderRefusesBadPathsAndWaitsWhileLockedWithinItsRange() {
        LinearLayout screen = new LinearLayout(RuntimeEnvironment.getApplication());
        ImageView bad = new ImageView(RuntimeEnvironment.getApplication());
        ImageView held = new ImageView(RuntimeEnvironment.getApplication());
        ImageView outside = new ImageView(RuntimeEnvironment.getApplication());
        screen.addView(bad);
        screen.addView(held);
        screen.addView(outside);
        Activity host = host(screen);
        ImageSpecialLoader loader = new ImageSpecialLoader(host, host.getCacheDir() + "/locked/");
        // A URL without an extension is refused, so this view stays empty.
        loader.loadImage(bad, img("no-extension"));
        // Only indexes 0 to 5 may load: index 4 is inside and index 9 outside.
        loader.setLoadLimit(0, 5);
        loader.lock();
        loader.loadImage(4, held, img("act2.png"));
        loader.loadImage(9, outside, img("act3.png"));
        // A full second of clock passes while locked, so a load that was going to run would have
        // shown by now.
        Ui.pass(1000);
        assertEquals("nothing loads while locked", "", shown(held));

        loader.unlock();
        until(host, "the held picture", () -> shown(held).contains("/locked/act2"));
        Ui.pass(1000);
        assertEquals("outside the range nothing loads", "", shown(outside));
        assertEquals("a path without an extension is refused", "", shown(bad));
    }

    @Test
    public void scrollViewLazyReportsTopScrollAndBottom() {
        ScrollViewLazy scroll = new ScrollViewLazy(RuntimeEnvironment.getApplication());
        LinearLayout content = new LinearLayout(RuntimeEnvironment.getApplication());
        content.addView(new View(RuntimeEnvironment.getApplication()), new LinearLayout.LayoutParams(100, 3000));
        scroll.addView(content);
        Activity host = host(scroll);
        // The view's getView is called before the listener is set.
        scroll.getView();
        List<String> reports = new ArrayList<>();
        List<Integer> touches = new ArrayList<>();
        scroll.setOnScrollListener(new ScrollViewLazy_OnScrollListener() {
            public void onBottom() {
                reports.add("bottom");
            }

            public void onTop() {
                reports.add("top");
            }

            public void onScroll() {
                reports.add("scroll");
            }
        });
        scroll.setOnTouchListener((com.teltetra.view.base.ScrollViewLazy_OnTouchListener) (v, e) -> touches.add(e.getAction()));

        // The content is 3000 px tall. A scroll to 0 reports top, to 1000 reports scroll, and to
        // 3000 reaches the bottom and reports bottom.
        int[] stops = {0, 1000, 3000};
        for (int y : stops) {
            scroll.scrollTo(0, y);
            touch(scroll, MotionEvent.ACTION_DOWN, 50, 400);
            // Each drag runs from y 400 to y 300, so the distance measured is -100.
            touch(scroll, MotionEvent.ACTION_UP, 50, 300);
            // 600 ms pass at each stop so its report is made before the next scroll.
            Ui.pass(600);
        }
        assertEquals(List.of("top", "scroll", "bottom"), reports);
        assertEquals(-100f, scroll.getDistance(), 0.5f);
        // The touch listener sees ACTION_DOWN (0) and ACTION_UP (1) for each of the three stops.
        assertEquals(List.of(0, 1, 0, 1, 0, 1), touches);
    }

    @Test
    public void slipSwitchSwitchesWithAReportAndImagesDarkenOnTouch() {
        LinearLayout screen = new LinearLayout(RuntimeEnvironment.getApplication());
        SlipSwitchView slip = new SlipSwitchView(RuntimeEnvironment.getApplication());
        TouchImageToDarkView dark = new TouchImageToDarkView(RuntimeEnvironment.getApplication());
        screen.addView(slip);
        screen.addView(dark);
        Activity host = host(screen);
        slip.init(android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add,
                android.R.drawable.star_on, android.R.drawable.star_off);
        // init must give the switch a fixed width in its layout params, which the touches below
        // are placed by.
        int width = slip.getLayoutParams().width;
        assertTrue(width > 0);
        List<Boolean> reports = new ArrayList<>();
        slip.setOnChangedListener((view, checked) -> reports.add(checked));
        // A drag from the left edge to the right edge turns the switch on; a press on the right
        // edge and release on the left turns it off. Each change is reported once.
        touch(slip, MotionEvent.ACTION_DOWN, 2, 2);
        touch(slip, MotionEvent.ACTION_MOVE, width - 2, 2);
        touch(slip, MotionEvent.ACTION_UP, width - 2, 2);
        touch(slip, MotionEvent.ACTION_DOWN, width - 2, 2);
        touch(slip, MotionEvent.ACTION_UP, 2, 2);
        assertEquals(List.of(true, false), reports);
        // A press beyond the switch's width is not taken.
        assertFalse("a press beside the switch is not taken", touch(slip, MotionEvent.ACTION_DOWN, width + 10, 2));

        dark.setImageResource(android.R.drawable.ic_menu_add);
        touch(dark, MotionEvent.ACTION_DOWN, 2, 2);
        // A press darkens the image with a color filter, and release removes it.
        assertNotNull("darkened while pressed", dark.getColorFilter());
        touch(dark, MotionEvent.ACTION_UP, 2, 2);
        assertNull(dark.getColorFilter());
        // With setIsClick(false), a press leaves the image as it is.
        dark.setIsClick(false);
        touch(dark, MotionEvent.ACTION_DOWN, 2, 2);
        assertNull(dark.getColorFilter());
    }

    @Test
    public void transparentPartsOfAnImageTakeNoClicks() {
        // Row by row, i % 40 is the column, so columns 0 to 19 are red and columns 20 to 39 are
        // clear.
        int[] pixels = new int[40 * 20];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 40 < 20 ? Color.RED : Color.TRANSPARENT;
        }
        UnClickTransparentImgView image = new UnClickTransparentImgView(RuntimeEnvironment.getApplication());
        image.setBackground(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(pixels, 40, 20, Bitmap.Config.ARGB_8888)));
        FrameLayout screen = new FrameLayout(RuntimeEnvironment.getApplication());
        screen.addView(image, new FrameLayout.LayoutParams(40, 20));
        host(screen);
        List<String> clicks = new ArrayList<>();
        image.setOnClickListener(v -> clicks.add("click"));
        // A tap at x 5 falls on red and clicks. A tap at x 30 falls on clear pixels and must not,
        // so only one click is recorded.
        touch(screen, MotionEvent.ACTION_DOWN, 5, 5);
        touch(screen, MotionEvent.ACTION_UP, 5, 5);
        Ui.pass(200);
        touch(screen, MotionEvent.ACTION_DOWN, 30, 5);
        touch(screen, MotionEvent.ACTION_UP, 30, 5);
        Ui.pass(200);
        assertEquals(List.of("click"), clicks);
    }

    @Test
    public void bidirSlidingLayoutSlidesTheContentForEachMenu() {
        BidirSlidingLayout sliding = new BidirSlidingLayout(RuntimeEnvironment.getApplication());
        View left = new View(RuntimeEnvironment.getApplication());
        View right = new View(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        // The left menu is 200 px wide, and the right one is 150 px wide at the right edge. The
        // content fills the layout.
        sliding.addView(left, new RelativeLayout.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(150, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sliding.addView(right, rightParams);
        sliding.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Activity host = host(sliding);
        int width = sliding.getWidth();
        // Both menus stay invisible until one is slid open.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());

        sliding.slideLeftMenu(true);
        // Opening the left menu moves the content right by the menu's 200 px without narrowing it.
        until(host, "the content to move right", () -> content.getLeft() == 200);
        assertEquals(width, content.getWidth());
        assertEquals("the left menu uncovered", left.getRight(), content.getLeft());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        sliding.slideLeftMenu(false);
        until(host, "the content to come back", () -> content.getLeft() == 0);

        sliding.slideRightMenu(true);
        // Opening the right menu moves the content left by 150 px, so its right edge meets the
        // right menu's left edge at width - 150.
        until(host, "the content to move left", () -> content.getLeft() == -150);
        assertEquals("the right menu uncovered", right.getLeft(), content.getRight());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.INVISIBLE, left.getVisibility());
        sliding.slideRightMenu(false);
        until(host, "the content to come back", () -> content.getLeft() == 0);
    }
}
