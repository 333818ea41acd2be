/*
 * Tests the gift box activities by launching each one directly with an intent. start() adds the
 * banner_id and interstitial_id extras that the calling app supplies. StubServer is started before
 * every test so content and ads can load. The tests read static GiftStore fields that the
 * activities fill, poll with Robo.waitFor until asynchronous loads finish, and check navigation
 * through the intents recorded on the application's shadow.
 */
package vn.wp.giftbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Robo;
import vn.galsario.gartetec.R;
import vn.wp.giftbox.data.GiftStore;
import vn.wp.giftbox.model.HoroscopeItem;

/** The gift box, started as the calling app starts it: GiftActivity by intent with its extras. */
@RunWith(RobolectricTestRunner.class)
public class GiftBoxTest {

    /**
     * The Robolectric application, used for intents and the shadow's started-activity queue.
     */
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent start(Class<?> screen) {
        // Both ad unit ids are given; without banner_id the menu closes, as
        // menuWithoutBannerIdToastsAndCloses shows.
        return new Intent(app, screen).putExtra("banner_id", "banner-unit").putExtra("interstitial_id", "interstitial-unit");
    }

    /** The menu shows its three icons and a banner, and each icon opens its screen with the ad ids. */
    @Test
    public void menuShowsIconsAndBannerAndOpensTheScreens() {
        // has_sms is passed as the string "TRUE", and it sets the static GiftStore.hasSms.
        GiftActivity menu = Robo.launch(GiftActivity.class, start(GiftActivity.class).putExtra("has_sms", "TRUE"));
        assertTrue(GiftStore.hasSms);

        LinearLayout host = menu.findViewById(R.id.layoutMenuGift);
        // The banner is expected as the last child of layoutMenuGift.
        AdView banner = (AdView) host.getChildAt(host.getChildCount() - 1);
        assertEquals("banner-unit", banner.getAdUnitId());
        // Passes once the banner has added a child view, within 2000.
        Robo.waitFor(() -> banner.getChildCount() > 0, 2000);
        assertTrue(banner.isShown());

        // Parallel arrays: icon i must open screens[i].
        int[] icons = {R.id.icon_sms, R.id.icon_danhngon, R.id.icon_boingay};
        Class<?>[] screens = {SmsContentSlide.class, QuotationsContentSlide.class, HoroscopeActivity.class};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = menu.findViewById(icons[i]);
            assertTrue(icon.isShown());
            assertNotNull(icon.getDrawable());
            icon.performClick();
            // getNextStartedActivity removes the intent from the queue, so each pass of the loop
            // sees only the intent from its own click.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("banner-unit", next.getStringExtra("banner_id"));
            assertEquals("interstitial-unit", next.getStringExtra("interstitial_id"));
        }
    }

    /** Without banner_id the menu says so and closes. */
    @Test
    public void menuWithoutBannerIdToastsAndCloses() {
        // interstitial_id is given without banner_id.
        GiftActivity menu = Robo.launch(GiftActivity.class, new Intent(app, GiftActivity.class).putExtra("interstitial_id", "x"));
        assertEquals("Thiếu giá trị của 'banner_id'.", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());
    }

    /** The grid loads the 12 signs; a sign's detail shows its name, dates and text; share sends a JPEG. */
    @Test
    public void horoscopeLoadsSignsShowsDetailAndSharesJpeg() throws Exception {
        HoroscopeActivity grid = Robo.launch(HoroscopeActivity.class, new Intent(app, HoroscopeActivity.class));
        // A sign opens only once the list has come from the content host.
        Robo.waitFor(() -> {
            grid.findViewById(R.id.kimnguu).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        }, 5000);
        assertEquals(12, GiftStore.horoscopes.size());

        HoroscopeDetailActivity detail = Robo.follow(HoroscopeDetailActivity.class, 1000);
        assertEquals("Kim Ngưu", ((TextView) detail.findViewById(R.id.txtNameHoroDetail)).getText().toString());
        assertEquals("20/4 - 20/5", ((TextView) detail.findViewById(R.id.txtDayHoroDetail)).getText().toString());
        assertEquals("Một ngày bình yên; chi tiêu cẩn thận sẽ giúp bạn yên tâm hơn.",
                ((TextView) detail.findViewById(R.id.txtHoroDaily)).getText().toString());
        AdView banner = detail.findViewById(R.id.advHorosoperBanner);
        assertEquals(AdSize.BANNER, banner.getAdSize());

        detail.findViewById(R.id.btnDetailFace).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Here the stream Uri's path is opened directly as a file on disk, unlike the content URI
        // in PlayingTest.
        File jpeg = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(jpeg.getName().endsWith(".jpg"));
        try (FileInputStream in = new FileInputStream(jpeg)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    /** A detail screen restored after the process was killed has no loaded list: the sign shows without its text. */
    @Test
    public void horoscopeDetailRestoredWithoutTheListShowsTheSign() {
        // An empty list imitates the killed process, and pType "songngu" chooses the sign to show.
        GiftStore.horoscopes = new ArrayList<HoroscopeItem>();
        HoroscopeDetailActivity detail = Robo.launch(HoroscopeDetailActivity.class,
                new Intent(app, HoroscopeDetailActivity.class).putExtra("pType", "songngu"));
        assertEquals("Song Ngư", ((TextView) detail.findViewById(R.id.txtNameHoroDetail)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.txtHoroDaily)).getText().toString());
    }

    /** The quotations pager starts at page 100 of 200, pages through quotations; every 5th change shows an interstitial. */
    @Test
    public void quotationsPageThroughAndEveryFifthChangeShowsAnInterstitial() {
        QuotationsContentSlide screen = Robo.launch(QuotationsContentSlide.class, start(QuotationsContentSlide.class));
        ViewPager pager = screen.findViewById(R.id.quotations_slide_pager);
        // Page 100 of 200 leaves room to page both ways from the start.
        assertEquals(100, pager.getCurrentItem());
        assertEquals(200, pager.getAdapter().getCount());
        // 12 quotations in assets/gift/quotations.txt: page 100 is the 5th, page 101 the 6th.
        assertEquals("Đi một ngày đàng, học một sàng khôn.", quotation(pager));
        pager.setCurrentItem(101);
        assertEquals("Thất bại là mẹ thành công.", quotation(pager));

        // Together with page 101, pages 102 to 104 make four changes, and no dialog appears after
        // 100 more.
        for (int page = 102; page <= 104; page++) {
            pager.setCurrentItem(page);
        }
        Robo.advance(100);
        assertNull(ShadowDialog.getLatestDialog());
        // The fifth change, to page 105, brings up the interstitial within 2000.
        pager.setCurrentItem(105);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null, 2000);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
    }

    private static String quotation(ViewPager pager) {
        // Returns the text of the first txtQuotation found among the pager's views.
        return ((TextView) pager.findViewById(R.id.txtQuotation)).getText().toString();
    }

    /** The side menu lists the categories; the pager shows the chosen category's texts; the banner shows. */
    @Test
    public void smsListsCategoriesInTheMenuAndPagesThroughTheChosenOne() {
        SmsContentSlide screen = Robo.launch(SmsContentSlide.class, start(SmsContentSlide.class));
        ListView menu = screen.findViewById(R.id.list_slidermenu);
        // A non-null adapter means the categories have loaded, and three are expected.
        Robo.waitFor(() -> menu.getAdapter() != null, 5000);
        assertEquals(3, menu.getAdapter().getCount());
        TextView title = screen.findViewById(R.id.txtSmsTitle);
        assertEquals("Chúc Tết", title.getText().toString());
        ViewPager pager = screen.findViewById(R.id.sms_slide_pager);
        // 4 texts in the first category: page 100 shows the first.
        Robo.waitFor(() -> smsText(pager).equals("Chúc mừng năm mới, an khang thịnh vượng, vạn sự như ý!"), 5000);

        LinearLayout content = screen.findViewById(R.id.layoutSlideSMS);
        // The banner is expected as the last child of layoutSlideSMS.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof AdView && banner.isShown());

        assertFalse(menu.isShown());
        screen.findViewById(R.id.btnSmsMenu).performClick();
        assertTrue(menu.isShown());
        // Position 1 picks the second category, which hides the menu and changes the title.
        menu.performItemClick(null, 1, 1);
        assertFalse(menu.isShown());
        assertEquals("Tình yêu", title.getText().toString());
        // 3 texts in the second category: page 100 shows the 2nd, page 101 the 3rd.
        Robo.waitFor(() -> smsText(pager).equals("Anh nhớ em nhiều hơn em nghĩ."), 5000);
        pager.setCurrentItem(101);
        assertEquals("Cảm ơn vì đã luôn ở bên cạnh anh.", smsText(pager));
    }

    private static String smsText(ViewPager pager) {
        TextView text = pager.findViewById(R.id.txtSmsContent);
        // Gives "" until the pager has built a page, so the polling comparisons above wait instead
        // of failing with a null.
        return text == null ? "" : text.getText().toString();
    }
}
