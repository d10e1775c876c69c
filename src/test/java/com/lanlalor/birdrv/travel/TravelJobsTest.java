/*
 * Robolectric tests of the travel-note features, run against the test server with the seeded notes
 * listed below. They cover the add menu, another user's note, editing and deleting one's own,
 * footprint details with praise and comments, new notes and footprints with photos and location,
 * the picture viewers, and the input rules behind them. Tests click through screens. Where a
 * screen starts another for a result, openAsked opens the asked screen with its intent and
 * giveBack later delivers that screen's result to the asker, taking the place of the system's
 * result delivery. Services the screens start are run with runService, and camera or crop requests
 * are answered with answerWithPicture.
 */
package com.lanlalor.birdrv.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.Gallery;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.TestServer;
import com.lanlalor.birdrv.Ui;
import com.lanlalor.birdrv.activity.HomePage.AllCommentActivity;
import com.lanlalor.birdrv.activity.HomePage.HisTravelActivity;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.AddActivity;
import com.lanlalor.birdrv.activity.publicActivity.PhotoActivity;
import com.lanlalor.birdrv.activity.publicActivity.PhotoAlbumActivity;
import com.lanlalor.birdrv.activity.publicActivity.SeePictureActivity;
import com.lanlalor.birdrv.activity.publicActivity.ShowBigImage;
import com.lanlalor.birdrv.activity.publicActivity.StayTunedActivity;
import com.lanlalor.birdrv.activity.travelNotes.AddFootprintActivity;
import com.lanlalor.birdrv.activity.travelNotes.AddTravelNoteActivity;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesActivity;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesDetailsActivity;
import com.lanlalor.birdrv.service.LocationService;
import com.lanlalor.birdrv.service.UpLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/** Travel note jobs against the server replacement. Seed: note 1 of user 2 (4 footprints over 3 days), note 3 of user 1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelJobsTest {

    // ---- the jobs ----

    @Test
    public void addMenuOpensItsEntries() throws Exception {
        // Logged out, the recent-footprint and new-note entries both lead to login; a fresh menu
        // is opened before each later entry.
        AddActivity add = addMenu();
        add.findViewById(R.id.add_friend_text).performClick();
        Intent next = Ui.next(add);
        assertEquals(StayTunedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("加朋友", next.getStringExtra("title_name"));
        add.findViewById(R.id.recently_footprint_text).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.next(add).getComponent().getClassName());
        assertEquals("您还没有登录,请先登录", ShadowToast.getTextOfLatestToast());
        add = addMenu();
        add.findViewById(R.id.add_travel_note_text).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.next(add).getComponent().getClassName());

        Ui.logIn("13800000002", "birdrv456"); // whose only note is older than a week
        add = addMenu();
        add.findViewById(R.id.recently_footprint_text).performClick();
        // The last note arrives asynchronously, so the wait for the menu to finish comes before
        // reading which screen it started; with no recent note that screen is the new-note one.
        Ui.waitFor("last note", add::isFinishing);
        assertEquals(AddTravelNoteActivity.class.getName(), Ui.next(add).getComponent().getClassName());
        Ui.logIn("13800000001", "birdrv123");
        // With a note made just now, recent footprint opens the add-footprint screen and passes
        // that note's id as option_id.
        String id = newNote("刚建的游记");
        add = addMenu();
        add.findViewById(R.id.recently_footprint_text).performClick();
        Ui.waitFor("last note", add::isFinishing);
        next = Ui.next(add);
        assertEquals(AddFootprintActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("option_id"));
        add = addMenu();
        add.findViewById(R.id.add_travel_note_text).performClick();
        assertEquals(AddTravelNoteActivity.class.getName(), Ui.next(add).getComponent().getClassName());

        Gallery.install();
        add = addMenu();
        add.findViewById(R.id.take_photo_text).performClick();
        answerWithPicture(add); // the camera; the app then keeps the picture in the gallery
        // Counts rows in the external images table of the installed gallery.
        assertEquals(2, galleryCount()); // the camera's file and the app's copy
        assertTrue(add.isFinishing());
    }

    @Test
    public void travelNotesOfAnotherUser() {
        // Note 1 of user 2 is opened with type "2"; the tests use type "1" for the logged-in
        // user's own notes.
        TravelNotesActivity notes = Ui.open(TravelNotesActivity.class, note("1", "2", "2"));
        notes.findViewById(R.id.right_rl).performClick();
        Ui.popup(R.id.message).performClick(); // collect, logged out
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // This login is started for a result, so it is read from the for-result queue, not with
        // Ui.next.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(notes).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Ui.logIn("13800000001", "birdrv123");
        notes = Ui.open(TravelNotesActivity.class, note("1", "2", "2"));
        ListView timeline = notes.findViewById(R.id.travel_notes_list);
        // The top row plus the four seeded footprints.
        assertEquals(1 + 4, timeline.getAdapter().getCount());
        assertEquals("云南七日房车环线", text(notes, R.id.title_edit_text));
        assertTrue(text(notes, R.id.time_text).endsWith("3天   4足迹"));
        assertTrue(dayLabel(timeline, 1).getText().toString().startsWith("第1天"));
        // Rows 1 and 2 fall on the same day, so row 2 hides its label; row 3 begins day 2.
        assertEquals(View.GONE, dayLabel(timeline, 2).getVisibility()); // same day
        assertTrue(dayLabel(timeline, 3).getText().toString().startsWith("第2天"));

        notes.findViewById(R.id.right_rl).performClick();
        // The first menu entry toggles collection. Comparing its label before and after the server
        // answers holds whichever state the note started in.
        String action = ((TextView) Ui.popup(R.id.message)).getText().toString();
        Ui.popup(R.id.message).performClick();
        TravelNotesActivity shown = notes;
        Ui.waitFor("collect", () -> ShadowToast.getTextOfLatestToast().contains("收藏"));
        shown.findViewById(R.id.right_rl).performClick();
        assertNotEquals(action, ((TextView) Ui.popup(R.id.message)).getText().toString()); // 收藏 <-> 取消收藏
        Ui.popup(R.id.edit).performClick();
        Ui.popup(R.id.option4).performClick(); // QQ, through the share stand-in
        Ui.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        shown.findViewById(R.id.right_rl).performClick();
        Ui.popup(R.id.edit).performClick();
        Ui.popup(R.id.option2).performClick(); // WeChat, which this device lacks
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        notes.findViewById(R.id.user_head_img).performClick();
        Intent author = Ui.next(notes);
        assertEquals(HisTravelActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("2", author.getStringExtra("user_id"));
        // Position 2 is the second footprint row; its detail screen opens for a result with type
        // "2".
        timeline.performItemClick(null, 2, 2);
        Intent detail = Shadows.shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(TravelNotesDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("type"));
    }

    @Test
    public void ownNoteTitleCoverAndDelete() throws Exception {
        Gallery.install();
        // The picture added here is returned later as the album's pick.
        Uri picture = Gallery.addPicture("Trips", "cover.jpg");
        Ui.logIn("13800000001", "birdrv123");
        String id = newNote("草稿游记");
        TravelNotesActivity notes = Ui.open(TravelNotesActivity.class, note(id, "1", "1"));
        // Tapping edit_text reveals title_edit and rl saves; success is known only from the toast
        // after the server answers.
        notes.findViewById(R.id.edit_text).performClick();
        ((EditText) notes.findViewById(R.id.title_edit)).setText("千岛湖两日");
        notes.findViewById(R.id.rl).performClick();
        Ui.waitFor("title saved", () -> "游记修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that the cover's wait below cannot be met by the title's earlier toast.
        ShadowToast.reset();
        notes.findViewById(R.id.edit_cover_img).performClick();
        Ui.popup(R.id.second).performClick(); // the album
        // Entry second picks from the album. The picked uri is fed back, the app then asks for a
        // crop, and the cover upload ends with the same success toast.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(notes).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Shadows.shadowOf(notes).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        answerWithPicture(notes); // the crop
        Ui.waitFor("cover saved", () -> "游记修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening reads the note from the server again, which shows the new title was stored.
        notes = Ui.open(TravelNotesActivity.class, note(id, "1", "1"));
        assertEquals("千岛湖两日", text(notes, R.id.title_edit_text));
        // For one's own note the menu's entry is delete, and a second popup confirms it.
        notes.findViewById(R.id.right_rl).performClick();
        assertEquals("删除游记", ((TextView) Ui.popup(R.id.message)).getText().toString());
        Ui.popup(R.id.message).performClick();
        assertEquals("确定要删除该游记？", ((TextView) Ui.popup(R.id.message)).getText().toString());
        Ui.popup(R.id.ok).performClick();
        TravelNotesActivity deleting = notes;
        Ui.waitFor("deleted", deleting::isFinishing);
        // The screen finishes with result code 2 rather than a standard result code.
        assertEquals(2, Shadows.shadowOf(deleting).getResultCode());
        assertEquals("游记已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void footprintDetailsPraiseAndComment() {
        Ui.logIn("13800000001", "birdrv123");
        TravelNotesActivity notes = Ui.open(TravelNotesActivity.class, note("1", "2", "2"));
        ((ListView) notes.findViewById(R.id.travel_notes_list)).performItemClick(null, 2, 2);
        TravelNotesDetailsActivity details = openAsked(notes, TravelNotesDetailsActivity.class);
        assertEquals("洱海边的营地，晚霞很美。", text(details, R.id.content_text));
        assertEquals("1张照片", text(details, R.id.pic_count_text));
        assertEquals("云南省大理市", text(details, R.id.loaction_text));

        // Praise toggles. The count moves by exactly one either way, and a second click brings it
        // back, so the test holds whether or not the user had praised before.
        int praises = Integer.parseInt(text(details, R.id.attention_text));
        details.findViewById(R.id.attention_rl).performClick();
        Ui.waitFor("praise", () -> !text(details, R.id.attention_text).equals(String.valueOf(praises)));
        assertEquals(1, Math.abs(Integer.parseInt(text(details, R.id.attention_text)) - praises)); // praised or taken back
        details.findViewById(R.id.attention_rl).performClick(); // and the other way again
        Ui.waitFor("praise back", () -> text(details, R.id.attention_text).equals(String.valueOf(praises)));

        // review_rl shows the input bar. The new comment appears at position 1, the first row
        // after the top one, and the shown count grows by one.
        ListView comments = details.findViewById(R.id.comment_list);
        int rows = comments.getAdapter().getCount();
        int count = Integer.parseInt(text(details, R.id.review_text));
        details.findViewById(R.id.review_rl).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.submit_rl).getVisibility());
        ((EditText) details.findViewById(R.id.comment_eidt)).setText("请问营地还有空位吗？");
        details.findViewById(R.id.submit_img).performClick();
        Ui.waitFor("comment", () -> comments.getAdapter().getCount() == rows + 1);
        View mine = comments.getAdapter().getView(1, null, comments);
        assertEquals("请问营地还有空位吗？", ((TextView) mine.findViewById(R.id.comment_content)).getText().toString());
        assertEquals(String.valueOf(count + 1), text(details, R.id.review_text));

        mine.findViewById(R.id.comment_image).performClick(); // the commenter's page
        Intent person = Ui.next(details);
        assertEquals(HisTravelActivity.class.getName(), person.getComponent().getClassName());
        // User "1" is the logged-in commenter.
        assertEquals("1", person.getStringExtra("user_id"));
        details.findViewById(R.id.home_item_img).performClick();
        Intent pictures = Ui.next(details);
        assertEquals(SeePictureActivity.class.getName(), pictures.getComponent().getClassName());
        // The footprint's single picture is passed on as a one-item list.
        assertEquals(1, ((ArrayList) pictures.getSerializableExtra("list")).size());
    }

    @Test
    public void deleteOwnFootprint() {
        Ui.logIn("13800000001", "birdrv123");
        // A fresh note with one uploaded footprint, so the timeline holds the top row and that
        // footprint at position 1.
        String id = newNote("删除足迹");
        postFootprint(id, "这条足迹会被删除");
        TravelNotesActivity notes = Ui.open(TravelNotesActivity.class, note(id, "1", "1"));
        ListView timeline = notes.findViewById(R.id.travel_notes_list);
        assertEquals(1 + 1, timeline.getAdapter().getCount());
        timeline.performItemClick(null, 1, 1);
        TravelNotesDetailsActivity details = openAsked(notes, TravelNotesDetailsActivity.class);
        details.findViewById(R.id.right_rl).performClick();
        assertEquals("是否要删除足迹？", ((TextView) Ui.popup(R.id.message)).getText().toString());
        Ui.popup(R.id.ok).performClick();
        Ui.waitFor("deleted", details::isFinishing);
        // Handing the details result back makes the timeline reload until only the top row is
        // left.
        giveBack(details, notes);
        Ui.waitFor("timeline reloaded", () -> timeline.getAdapter().getCount() == 1);
    }

    @Test
    public void createNoteWithCoverThenItsFirstFootprint() throws Exception {
        Gallery.install();
        Ui.logIn("13800000001", "birdrv123");
        AddTravelNoteActivity create = Ui.open(AddTravelNoteActivity.class, new Intent().putExtra("last_option_id", ""));
        create.findViewById(R.id.edit_text).performClick();
        ((EditText) create.findViewById(R.id.title_edit)).setText("青海湖环线");
        create.findViewById(R.id.edit_cover_img).performClick();
        // Popup entry first takes a photo, while second picks from the album as in the cover test;
        // the camera and then the crop are each answered with a written picture.
        Ui.popup(R.id.first).performClick();
        answerWithPicture(create); // the camera
        answerWithPicture(create); // the crop
        create.findViewById(R.id.add_footprint_btn).performClick();
        // add_footprint_btn creates the note on the server. The screen finishes and starts the
        // footprint screen with type "1".
        Ui.waitFor("note created", create::isFinishing);
        Intent next = Ui.next(create);
        assertEquals(AddFootprintActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        AddFootprintActivity add = Ui.open(AddFootprintActivity.class, next); // then its first footprint
        ((EditText) add.findViewById(R.id.footprint_edit)).setText("出发");
        add.findViewById(R.id.right_rl).performClick();
        // Publishing queues the footprint and starts UpLoadService. The note's screen is opened
        // from the started intent before the upload runs, and the footprint then shows on its
        // timeline.
        Ui.waitFor("queued", () -> Shadows.shadowOf(add).peekNextStartedService() != null);
        TravelNotesActivity notes = Ui.open(TravelNotesActivity.class, Ui.next(add));
        runService(add, UpLoadService.class);
        ListView timeline = notes.findViewById(R.id.travel_notes_list);
        Ui.waitFor("footprint on the timeline", () -> timeline.getAdapter().getCount() == 1 + 1);
        assertEquals("青海湖环线", text(notes, R.id.title_edit_text));
    }

    @Test
    public void addFootprintWithPhotosAndUpload() throws Exception {
        Gallery.install();
        Gallery.addPicture("Camera", "lake.jpg");
        Gallery.addPicture("Camera", "road.jpg");
        Gallery.addPicture("Camera", "tent.jpg");
        Ui.logIn("13800000001", "birdrv123");
        // Note 3 is the logged-in user's own seeded note.
        TravelNotesActivity notes = Ui.open(TravelNotesActivity.class, note("3", "1", "1"));
        ListView timeline = notes.findViewById(R.id.travel_notes_list);
        // The count before is kept, so the checks below need no knowledge of how many rows the
        // note already has.
        int before = timeline.getAdapter().getCount();
        notes.findViewById(R.id.right_rl1).performClick();
        AddFootprintActivity add = openAsked(notes, AddFootprintActivity.class);
        ((EditText) add.findViewById(R.id.footprint_edit)).setText("湖边露营，星空很美");
        pickFromGallery(add, 0, 2);
        // Two picked photos plus the trailing add tile.
        assertEquals(2 + 1, ((ViewGroup) add.findViewById(R.id.flow_layout)).getChildCount());

        // A GPS fix at 29.6, 119.0 becomes the last known location. Refresh starts
        // LocationService, which is run here, and it stores the longitude in prefs as the string
        // "119.0".
        LocationManager locations = (LocationManager) add.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(29.6);
        here.setLongitude(119.0);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        add.findViewById(R.id.refresh_img).performClick();
        runService(add, LocationService.class);
        Ui.waitFor("location", () -> BirdRvApplication.getInstance().prefs.getString("lontitude", "").equals("119.0"));
        add.findViewById(R.id.edit_img).performClick(); // no address from the geocoder here: the user names the place
        ((EditText) add.findViewById(R.id.loaction_edit)).setText("千岛湖营地");
        // Refreshing after naming the place confirms the typed address; publishing refuses an
        // address still being edited.
        add.findViewById(R.id.refresh_img).performClick();

        add.findViewById(R.id.right_rl).performClick();
        Ui.waitFor("queued", () -> Shadows.shadowOf(add).peekNextStartedService() != null);
        // The result is handed back before the upload runs; the new footprint is then the row at
        // index before, just past the old end.
        giveBack(add, notes);
        runService(add, UpLoadService.class);
        Ui.waitFor("footprint on the timeline", () -> timeline.getAdapter().getCount() == before + 1);
        View row = timeline.getAdapter().getView(before, null, timeline);
        assertEquals("湖边露营，星空很美", ((TextView) row.findViewById(R.id.notes_title)).getText().toString());
        assertEquals("2张照片", ((TextView) row.findViewById(R.id.photo_count)).getText().toString());
        assertEquals("千岛湖营地", ((TextView) row.findViewById(R.id.location)).getText().toString());
    }

    @Test
    public void seePicturesPagedAndRemoveOne() throws Exception {
        Gallery.install();
        Gallery.addPicture("Camera", "a.jpg");
        Gallery.addPicture("Camera", "b.jpg");
        Ui.logIn("13800000001", "birdrv123");
        TravelNotesDetailsActivity details = Ui.open(TravelNotesDetailsActivity.class,
                new Intent().putExtra("travels_id", firstFootprintOf("1")).putExtra("type", "2"));
        details.findViewById(R.id.home_item_img).performClick();
        SeePictureActivity pictures = Ui.open(SeePictureActivity.class, Ui.next(details));
        // The counter reads position/total and follows the pager.
        assertEquals("1/2", text(pictures, R.id.pic_num_text));
        ((ViewPager) pictures.findViewById(R.id.image_view_pager)).setCurrentItem(1);
        assertEquals("2/2", text(pictures, R.id.pic_num_text));
        // Opened with no extras, the viewer's adapter is empty.
        ViewPager none = Ui.open(SeePictureActivity.class).findViewById(R.id.image_view_pager); // no pictures given
        assertEquals(0, none.getAdapter().getCount());

        // ShowBigImage loads its picture from the test server. Opened with no path, its image view
        // is still shown.
        ImageView big = Ui.open(ShowBigImage.class, new Intent().putExtra("picPath",
                TestServer.start().baseUrl() + "img/camp1.png")).findViewById(R.id.photoview);
        Ui.waitFor("the picture from the server", () -> big.getDrawable() != null);
        assertTrue(Ui.open(ShowBigImage.class).findViewById(R.id.photoview).isShown()); // no path given

        AddFootprintActivity add = Ui.open(AddFootprintActivity.class,
                new Intent().putExtra("option_id", "3").putExtra("type", "3"));
        ViewGroup tiles = add.findViewById(R.id.flow_layout);
        pickFromGallery(add, 0, 1);
        // The picked photo's tile opens the viewer for a result; removing the photo there and
        // handing the result back updates the add screen's tiles.
        tiles.getChildAt(1).findViewById(R.id.pic_img).performClick();
        SeePictureActivity one = openAsked(add, SeePictureActivity.class);
        assertEquals("1/1", text(one, R.id.pic_num_text));
        one.findViewById(R.id.right_text).performClick(); // remove this photo
        giveBack(one, add);
        assertEquals(1 + 1, tiles.getChildCount());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void noteTitleRules() {
        Ui.logIn("13800000001", "birdrv123");
        AddTravelNoteActivity create = Ui.open(AddTravelNoteActivity.class);
        // An empty title and a one-character title are each refused with a toast, and the screen
        // stays open.
        create.findViewById(R.id.add_footprint_btn).performClick();
        assertEquals("游记标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.title_edit)).setText("湖");
        create.findViewById(R.id.add_footprint_btn).performClick();
        assertEquals("游记标题为2-50个字", ShadowToast.getTextOfLatestToast());
        Ui.settle();
        assertFalse(create.isFinishing());

        // The same length rule holds when renaming note 3, and reopening shows the seeded title
        // unchanged.
        TravelNotesActivity notes = Ui.open(TravelNotesActivity.class, note("3", "1", "1"));
        notes.findViewById(R.id.edit_text).performClick();
        ((EditText) notes.findViewById(R.id.title_edit)).setText("湖");
        notes.findViewById(R.id.rl).performClick();
        assertEquals("游记标题为2-50个字", ShadowToast.getTextOfLatestToast());
        notes = Ui.open(TravelNotesActivity.class, note("3", "1", "1"));
        assertEquals("周末千岛湖", text(notes, R.id.title_edit_text));
    }

    @Test
    public void footprintRulesAndAFailedUploadStaysQueued() {
        Ui.logIn("13800000001", "birdrv123");
        AddFootprintActivity add = Ui.open(AddFootprintActivity.class,
                new Intent().putExtra("option_id", "3").putExtra("type", "3"));
        // Publishing needs text or a picture. After edit_img opens the address for editing,
        // publishing first needs refresh_img to confirm it, and with nothing typed the label falls
        // back to the unknown-place text.
        add.findViewById(R.id.right_rl).performClick();
        assertEquals("最少要发表一张图片或者发表一段足迹", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.footprint_edit)).setText("到了");
        add.findViewById(R.id.edit_img).performClick();
        add.findViewById(R.id.right_rl).performClick();
        assertEquals("请先确认发表地址", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.refresh_img).performClick();
        assertEquals("未知地点", text(add, R.id.loaction_text));

        // a footprint for a note that is gone: the server refuses it and it waits for the next upload
        AddFootprintActivity gone = Ui.open(AddFootprintActivity.class,
                new Intent().putExtra("option_id", "404").putExtra("type", "3"));
        ((EditText) gone.findViewById(R.id.footprint_edit)).setText("迟到的足迹");
        gone.findViewById(R.id.right_rl).performClick();
        Ui.waitFor("queued", () -> Shadows.shadowOf(gone).peekNextStartedService() != null);
        runService(gone, UpLoadService.class);
        // This publish starts a second upload. Afterwards getTravelFootmarks("1") still holds
        // exactly one entry, the refused one for option 404.
        add.findViewById(R.id.right_rl).performClick(); // the next footprint starts the next upload
        waitForUploaded();
        ArrayList queued = BirdRvApplication.getInstance().getDataStore().getTravelFootmarks("1");
        assertEquals(1, queued.size());
        assertEquals("404", ((Map) queued.get(0)).get("option_id"));
    }

    @Test
    public void atMostNinePhotos() throws Exception {
        Gallery.install();
        for (int i = 0; i < 10; i++) Gallery.addPicture("Camera", i + ".jpg");
        AddFootprintActivity add = Ui.open(AddFootprintActivity.class,
                new Intent().putExtra("option_id", "3").putExtra("type", "3"));
        ViewGroup tiles = add.findViewById(R.id.flow_layout);
        // With no photos yet, tile 0 is the add tile.
        tiles.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        Ui.popup(R.id.second).performClick();
        PhotoAlbumActivity albums = openAsked(add, PhotoAlbumActivity.class);
        row(albums.findViewById(R.id.photo_album_list), 0, R.id.albumRl).performClick();
        PhotoActivity photos = openAsked(albums, PhotoActivity.class);
        photos.findViewById(R.id.right_text).performClick();
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());
        // Ten clicks: the tenth is refused with a toast, so nine stay selected.
        for (int i = 0; i < 10; i++) row(photos.findViewById(R.id.photo_album_list), i, R.id.photoRl).performClick();
        assertEquals("只能选择9张！", ShadowToast.getTextOfLatestToast());
        photos.findViewById(R.id.right_text).performClick();
        giveBack(photos, albums);
        giveBack(albums, add);
        assertEquals(9 + 1, tiles.getChildCount());
        // Index 9 is the add tile after the nine photos; when the footprint is full it gives a
        // toast instead of opening the picker.
        tiles.getChildAt(9).findViewById(R.id.delete_btn).performClick();
        assertEquals("最多只能添加9张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void footprintDetailsRules() {
        // Looked up while still logged out, which works because the timeline is public.
        String othersFootprint = firstFootprintOf("1");
        TravelNotesDetailsActivity details = Ui.open(TravelNotesDetailsActivity.class,
                new Intent().putExtra("travels_id", othersFootprint).putExtra("type", "2"));
        // Logged out, praise asks for login.
        details.findViewById(R.id.attention_rl).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Ui.next(details).getComponent().getClassName());

        Ui.logIn("13800000001", "birdrv123");
        // Commenting on a footprint of one's own note 3 is refused.
        details = Ui.open(TravelNotesDetailsActivity.class,
                new Intent().putExtra("travels_id", firstFootprintOf("3")).putExtra("type", "1"));
        details.findViewById(R.id.review_rl).performClick();
        assertEquals("不能对自己的足迹进行评论", ShadowToast.getTextOfLatestToast());
        details = Ui.open(TravelNotesDetailsActivity.class,
                new Intent().putExtra("travels_id", othersFootprint).putExtra("type", "2"));
        // An empty comment is refused before sending.
        details.findViewById(R.id.review_rl).performClick();
        details.findViewById(R.id.submit_img).performClick();
        assertEquals("评论内容不能为空，请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsComeTenAPage() {
        Ui.logIn("13800000001", "birdrv123");
        Intent footprint = new Intent().putExtra("travels_id", firstFootprintOf("2")).putExtra("type", "2");
        TravelNotesDetailsActivity details = Ui.open(TravelNotesDetailsActivity.class, footprint);
        ListView comments = details.findViewById(R.id.comment_list);
        // Starting from the current comment count, the loop adds comments until there are at least
        // eleven, so a second page exists however many the footprint already had.
        for (int i = comments.getAdapter().getCount() - 1; i < 11; i++) { // at least 11 comments
            int rows = comments.getAdapter().getCount();
            details.findViewById(R.id.review_rl).performClick();
            ((EditText) details.findViewById(R.id.comment_eidt)).setText("第" + i + "条评论");
            details.findViewById(R.id.submit_img).performClick();
            Ui.waitFor("comment", () -> comments.getAdapter().getCount() == rows + 1);
        }
        // A fresh screen loads only the first page: ten comments plus the top row.
        ListView paged = Ui.open(TravelNotesDetailsActivity.class, footprint).findViewById(R.id.comment_list);
        assertEquals(1 + 10, paged.getAdapter().getCount());
        // AllCommentActivity takes type as an int, unlike the string extras elsewhere; its list
        // holds ten comments plus an end row.
        ListView all = Ui.open(AllCommentActivity.class, new Intent().putExtra("type", 3)
                .putExtra("travels_id", footprint.getStringExtra("travels_id"))).findViewById(R.id.commentlist);
        assertEquals("all comments of the footprint, a page of them", 10 + 1, all.getCount()); // and the end row
        // Scrolling to the end loads the next page. Scrolling then goes on until a toast appears,
        // and that toast must be the no-more-data one.
        Ui.scrollToEnd(paged);
        assertTrue(paged.getAdapter().getCount() > 1 + 10);
        ShadowToast.reset();
        while (ShadowToast.getTextOfLatestToast() == null) Ui.scrollToEnd(paged);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    // ---- what the user and the device do ----

    static AddActivity addMenu() {
        // Goes through main's footNav3 rather than opening AddActivity directly, so the tests get
        // the intent the app builds itself.
        MainActivity main = Ui.open(MainActivity.class);
        main.findViewById(R.id.footNav3).performClick();
        Intent next = Ui.next(main);
        assertEquals(AddActivity.class.getName(), next.getComponent().getClassName());
        return Ui.open(AddActivity.class, next);
    }

    static Intent note(String optionId, String userId, String type) {
        // option_id is the note and user_id its owner. type is "1" for the logged-in user's own
        // note and "2" for others, as these tests use them.
        return new Intent().putExtra("option_id", optionId).putExtra("user_id", userId).putExtra("type", type);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static TextView dayLabel(ListView timeline, int position) {
        // The row is built fresh with no convert view, so the label reflects only this position.
        return timeline.getAdapter().getView(position, null, timeline).findViewById(R.id.day_label);
    }

    /** A new note with this title, made on the create screen; returns its id. */
    static String newNote(String title) {
        AddTravelNoteActivity create = Ui.open(AddTravelNoteActivity.class);
        ((EditText) create.findViewById(R.id.title_edit)).setText(title);
        create.findViewById(R.id.add_footprint_btn).performClick();
        // The create screen finishing means the server made the note; the id comes from the
        // option_id of the footprint screen it starts.
        Ui.waitFor("note created", create::isFinishing);
        return Ui.next(create).getStringExtra("option_id");
    }

    /** A footprint with this text posted to the note and uploaded. */
    static void postFootprint(String optionId, String text) {
        // Waits for the completion broadcast, so the footprint is on the server before this
        // returns.
        AddFootprintActivity add = Ui.open(AddFootprintActivity.class,
                new Intent().putExtra("option_id", optionId).putExtra("type", "3"));
        ((EditText) add.findViewById(R.id.footprint_edit)).setText(text);
        add.findViewById(R.id.right_rl).performClick();
        Ui.waitFor("queued", () -> Shadows.shadowOf(add).peekNextStartedService() != null);
        runService(add, UpLoadService.class);
        waitForUploaded();
    }

    static void waitForUploaded() {
        // Every broadcast the application has sent is searched, so an earlier completion in the
        // same test also ends the wait.
        Ui.waitFor("uploaded", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(sent -> "ACTINO_UP_FOOT_COMPLETE".equals(sent.getAction())));
    }

    static String firstFootprintOf(String optionId) {
        // Opened with an empty user_id and type "2"; position 1 is the first footprint after the
        // top row, and its id is read from the details intent.
        TravelNotesActivity notes = Ui.open(TravelNotesActivity.class, note(optionId, "", "2"));
        ((ListView) notes.findViewById(R.id.travel_notes_list)).performItemClick(null, 1, 1);
        return Ui.next(notes).getStringExtra("travels_id");
    }

    /** Picks these photos of the first album through the add-photo tile. */
    static void pickFromGallery(AddFootprintActivity add, int... positions) {
        ViewGroup tiles = add.findViewById(R.id.flow_layout);
        // The last tile is the add tile, and its delete_btn opens the source popup. Album 0 is
        // opened and the given positions are toggled before confirming. Results are handed back in
        // order: photos to albums, then albums to the add screen.
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.delete_btn).performClick();
        Ui.popup(R.id.second).performClick();
        PhotoAlbumActivity albums = openAsked(add, PhotoAlbumActivity.class);
        row(albums.findViewById(R.id.photo_album_list), 0, R.id.albumRl).performClick();
        PhotoActivity photos = openAsked(albums, PhotoActivity.class);
        for (int position : positions) row(photos.findViewById(R.id.photo_album_list), position, R.id.photoRl).performClick();
        photos.findViewById(R.id.right_text).performClick();
        giveBack(photos, albums);
        giveBack(albums, add);
    }

    static View row(RecyclerView list, int position, int id) {
        // A RecyclerView makes no view holders until it is measured and laid out. Only rows inside
        // this 1000 by 2000 box get one, and for any other row the call throws
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The screen an activity started for a result, opened with the intent it put. */
    static <T extends Activity> T openAsked(Activity from, Class<T> screen) {
        // peek leaves the request queued, so giveBack can later take it from the asking screen.
        Intent asked = Shadows.shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), asked.getComponent().getClassName());
        return Ui.open(screen, asked);
    }

    /** Hands a screen's result back to the one that asked for it. */
    static void giveBack(Activity from, Activity to) {
        ShadowActivity done = Shadows.shadowOf(from);
        // Takes the asker's next for-result request and delivers the finished screen's result code
        // and intent to it; the request must still be queued.
        Shadows.shadowOf(to).receiveResult(Shadows.shadowOf(to).getNextStartedActivityForResult().intent,
                done.getResultCode(), done.getResultIntent());
    }

    /** Runs the service of this class that the screen started, as the system would. */
    static void runService(Activity from, Class<? extends Service> service) {
        Intent started;
        do {
            // Discards started services until one of the given class is found, and throws
            // NullPointerException if none is left. It then calls onCreate and onStartCommand with
            // flags 0 and start id 1.
            started = Shadows.shadowOf(from).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(service.getName()));
        Robolectric.buildService(service, started).create().startCommand(0, 1);
    }

    /** What the camera or the crop screen does: writes a picture where the intent says and answers OK. */
    static void answerWithPicture(Activity screen) throws Exception {
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        // Writes the picture to the EXTRA_OUTPUT uri of the pending request, then answers
        // RESULT_OK with no data intent, as a camera given an output uri does.
        Gallery.writePicture(asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Shadows.shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
    }

    static int galleryCount() {
        // The cursor is closed by try-with-resources after counting all rows in the external
        // images table.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }
}
