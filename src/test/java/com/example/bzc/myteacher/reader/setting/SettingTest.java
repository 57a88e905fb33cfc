/*
 * Tests the settings and profile screens against the test server and the user copy kept in shared
 * preferences. Helpers find views by their text, walk the location dialog level by level through
 * the names given, wait for the grade dialog to exist before opening it, and set the birthday
 * picker. Screens are built with Robolectric, and results are passed between activities by hand
 * with receiveResult. Failure paths use offline() and expect the network-error toast.
 */
package com.example.bzc.myteacher.reader.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;

import javax.imageio.ImageIO;

public class SettingTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the user JSON the app keeps under user_info, so tests can check that a change reached
     * the local copy as well as the server.
     */
    private static JSONObject storedUser() {
        return JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"));
    }

    /** Waits for a view showing this text in the latest dialog and clicks it. */
    private static void tapInDialog(String text) {
        // A one-slot array lets the lambda hand the matched view out; getLatestDialog is read
        // again on each poll, so a dialog that opens after the call is still searched.
        View[] found = new View[1];
        await(() -> (found[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        found[0].performClick();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * TextView (or subclass such as CheckBox) whose whole text equals the given one, or null when
     * none does. Equality is exact, so "历史" does not match "历史控".
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Walks the open LocationDialog through the names given, one step each, once the list it
     * asked for on opening has arrived (a reopened dialog still shows the last list until then).
     */
    private static void pickSchool(String... names) throws Exception {
        awaitRequestsDone();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.location_list);
        for (String name : names) {
            int[] at = {-1};
            await(() -> {
                // The scan keeps the last matching position and waits until the name appears,
                // since the list for each level may arrive some time after the pick before it.
                for (int i = 0; i < list.getCount(); i++) {
                    if (name.equals(list.getItemAtPosition(i))) {
                        at[0] = i;
                    }
                }
                return at[0] >= 0;
            });
            // The click passes a null view and id 0, so the dialog's item listener has only the
            // position to go on.
            list.performItemClick(null, at[0], 0);
        }
    }

    /** Opens the grade list once the grades have arrived (the screens build its gradeDialog only then). */
    private static void openGrades(Activity activity, int id) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared in the activity's own class, so each screen
        // passed here must declare gradeDialog itself; the checked IllegalAccessException becomes
        // an AssertionError because the await lambda cannot throw it.
        Field gradeDialog = activity.getClass().getDeclaredField("gradeDialog");
        gradeDialog.setAccessible(true);
        await(() -> {
            try {
                return gradeDialog.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        click(activity, id);
    }

    private static void pickDate(ModifyPersonalInfoActivity activity, int year) {
        click(activity, R.id.birthday_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.time_picker)).updateDate(year, 5, 1);
        dialog.findViewById(R.id.time_confirm_tv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingShowsTheVersionAndOpensEachRow() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本 1.0", text(activity, R.id.version_tv));
        // rows and screens are parallel arrays: each click must start the matching screen, checked
        // in order with getNextStartedActivity.
        int[] rows = {R.id.mod_info_layout, R.id.mod_phone_layout, R.id.mod_password_layout, R.id.about_ours};
        Class<?>[] screens = {ModifyPersonalInfoActivity.class, FirstModifyPhoneActivity.class, FirstPasswordActivity.class, WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void mobileChangesOnlyWithTheRightPassword() {
        signIn(1);
        FirstModifyPhoneActivity activity = Robolectric.buildActivity(FirstModifyPhoneActivity.class).setup().get();
        type(activity, R.id.new_mobile_edit, "13900000009");
        // The server rejects a wrong password with a toast; the right one saves the number on the
        // server and in the stored user, and closes the screen.
        type(activity, R.id.phone_password_edit, "000000");
        click(activity, R.id.phone_submit_tv);
        awaitToast("密码错误");
        type(activity, R.id.phone_password_edit, "123456");
        click(activity, R.id.phone_submit_tv);
        awaitToast("修改成功");
        assertTrue(activity.isFinishing());
        assertEquals("13900000009", server.find("users", 1).getString("mobile"));
        assertEquals("13900000009", storedUser().getString("mobile"));
    }

    @Test
    public void passwordChangesOnlyWithTheOldOneAndAMatchingRepeat() {
        signIn(1);
        FirstPasswordActivity activity = Robolectric.buildActivity(FirstPasswordActivity.class,
                new Intent().putExtra("setting_password", 2)).setup().get();
        type(activity, R.id.old_password_edit, "000000");
        type(activity, R.id.new_password_edit, "abc123");
        type(activity, R.id.repeat_password_edit, "abc124");
        click(activity, R.id.password_submit_tv);
        // This is read without waiting, so the mismatched repeat is caught before any request; the
        // wrong old password is only caught by the server after that.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.repeat_password_edit, "abc123");
        click(activity, R.id.password_submit_tv);
        awaitToast("原密码错误");
        type(activity, R.id.old_password_edit, "123456");
        click(activity, R.id.password_submit_tv);
        awaitToast("修改成功");
        assertTrue(activity.isFinishing());
        assertEquals("abc123", server.find("users", 1).getString("password"));
    }

    @Test
    public void editedProfileIsSentWithEveryField() throws Exception {
        signIn(1);
        ModifyPersonalInfoActivity activity = Robolectric.buildActivity(ModifyPersonalInfoActivity.class).setup().get();
        click(activity, R.id.name_tv);
        Intent nameIntent = shadowOf(activity).getNextStartedActivity();
        ModifyNameActivity name = Robolectric.buildActivity(ModifyNameActivity.class, nameIntent).setup().get();
        assertEquals("小明", text(name, R.id.name_edit));
        // An empty name is refused on the spot; the saved name reaches the profile only through
        // receiveResult, since Robolectric does not pass results between activities it built
        // separately.
        type(name, R.id.name_edit, "");
        click(name, R.id.name_save_tv);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(name, R.id.name_edit, "王小明");
        click(name, R.id.name_save_tv);
        shadowOf(activity).receiveResult(nameIntent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("王小明", text(activity, R.id.name_tv));

        click(activity, R.id.head_img);
        tapInDialog("相册");
        Intent album = shadowOf(activity).getNextStartedActivity();
        // The album result is a content URI, and the screen answers it by starting a crop that
        // writes to the file named in EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // An 8x8 JPEG is written there so the cropped avatar has real bytes to upload; the final
        // assertion expects exactly these bytes as a data URI.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

        pickDate(activity, 2014);
        assertEquals("2014-06-01", text(activity, R.id.birthday_tv));
        click(activity, R.id.school_layout);
        pickSchool("浙江省", "杭州市", "西湖区", "希望小学");
        assertEquals("希望小学", text(activity, R.id.school_tv));
        // Five tag checkboxes in the flow layout mean the tag list has loaded, so "历史控" can be
        // found and ticked.
        await(() -> ((ViewGroup) activity.findViewById(R.id.flowlayout)).getChildCount() == 5);
        openGrades(activity, R.id.grade_layout);
        tapInDialog("四年级");
        withText(activity.findViewById(R.id.flowlayout), "历史控").performClick();
        click(activity, R.id.submit);

        // Both conditions are awaited, because finishing alone is not taken as proof that the
        // avatar has reached the server.
        await(() -> activity.isFinishing() && !server.find("users", 1).getString("avatar").isEmpty());
        JSONObject user = server.find("users", 1);
        assertEquals("王小明", user.getString("username"));
        assertEquals("2014-06-01", user.getString("birthday"));
        assertEquals("四年级", user.getString("gradeValue"));
        assertEquals(2, user.getIntValue("schoolId"));
        assertEquals("[{\"tagId\":3,\"tagName\":\"历史控\"}]", user.getString("tags"));
        assertEquals("data:image/jpeg;base64," + Base64.getEncoder().encodeToString(Files.readAllBytes(cropped.toPath())), user.getString("avatar"));
        assertEquals("希望小学", storedUser().getString("schoolValue"));
    }

    @Test
    public void aFutureBirthdayIsRefused() {
        signIn(1);
        ModifyPersonalInfoActivity activity = Robolectric.buildActivity(ModifyPersonalInfoActivity.class).setup().get();
        pickDate(activity, Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertEquals("请选择合适的日期", ShadowToast.getTextOfLatestToast());
        assertEquals("2015-05-01", text(activity, R.id.birthday_tv));
    }

    @Test
    public void submitWithoutPickingTheGradeAgainKeepsIt() {
        signIn(1);
        ModifyPersonalInfoActivity activity = Robolectric.buildActivity(ModifyPersonalInfoActivity.class).setup().get();
        click(activity, R.id.submit);
        await(activity::isFinishing);
        // Submitting unchanged keeps gradeId 3 on the server and its name in the stored user, so
        // the grade the screen loaded is sent back as it was.
        assertEquals(3, server.find("users", 1).getIntValue("gradeId"));
        assertEquals("三年级", storedUser().getString("gradeValue"));
    }

    @Test
    public void failedRequestsAreToldAndTheUsersTagsKept() throws Exception {
        server.find("users", 1).put("tags", JSON.parseArray("[{tagId:3,tagName:'历史控'}]"));
        // Tag 6 is named "历史", a prefix of the user's "历史控"; the reopened screen below must tick
        // only the user's own tag.
        server.insert("tags", JSON.parseObject("{id:6,tagName:'历史'}"));
        signIn(1);
        offline();
        ModifyPersonalInfoActivity activity = Robolectric.buildActivity(ModifyPersonalInfoActivity.class).setup().get();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
        // The grades never loaded, so no grade dialog exists, and the click must not crash.
        click(activity, R.id.grade_layout);
        click(activity, R.id.head_img);
        tapInDialog("相册");
        Intent album = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // This time the crop returns a null intent, unlike the test above, and the written file is
        // still expected to be uploaded once back online.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        click(activity, R.id.submit);
        // The offline submit adds two more toasts, bringing the total to 4, and leaves the screen
        // open.
        await(() -> ShadowToast.shownToastCount() == 4);
        assertFalse(activity.isFinishing());
        online();
        click(activity, R.id.submit);
        await(() -> activity.isFinishing() && !server.find("users", 1).getString("avatar").isEmpty());
        assertEquals("[{\"tagId\":3,\"tagName\":\"历史控\"}]", server.find("users", 1).getString("tags"));

        ModifyPersonalInfoActivity again = Robolectric.buildActivity(ModifyPersonalInfoActivity.class).setup().get();
        ViewGroup tags = again.findViewById(R.id.flowlayout);
        // The five seeded tags plus tag 6 make six boxes.
        await(() -> tags.getChildCount() == 6);
        assertTrue(((CheckBox) withText(tags, "历史控")).isChecked());
        assertFalse(((CheckBox) withText(tags, "历史")).isChecked());
    }

    @Test
    public void firstProfileStepNeedsSchoolAndGrade() throws Exception {
        signIn(2);
        offline();
        SecondPerfectActivity early = Robolectric.buildActivity(SecondPerfectActivity.class).setup().get();
        awaitToast("网络错误，请重试");
        click(early, R.id.layout_content2);
        online();
        // Clearing the toasts makes the later unwaited reads see only toasts from the second
        // screen.
        ShadowToast.reset();
        SecondPerfectActivity activity = Robolectric.buildActivity(SecondPerfectActivity.class, new Intent()
                .putExtra("name", "小红").putExtra("birthday", "2016-03-08").putExtra("gender", 0)).setup().get();
        click(activity, R.id.submit_info);
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.layout_content1);
        // The phone link in the location dialog asks for confirmation, then starts a dial intent
        // for the tel: number.
        ShadowDialog.getLatestDialog().findViewById(R.id.location_phone_tv).performClick();
        tapInDialog("拨打");
        assertEquals("tel:00000000000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        click(activity, R.id.layout_content1);
        pickSchool("江苏省", "南京市", "鼓楼区", "实验小学");
        click(activity, R.id.submit_info);
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());
        openGrades(activity, R.id.layout_content2);
        tapInDialog("二年级");
        offline();
        click(activity, R.id.submit_info);
        awaitToast("网络错误，请重试");
        online();
        // Once saved, the screen starts MainActivity, and the server keeps the school, the grade
        // and the birthday passed in from the earlier step.
        click(activity, R.id.submit_info);
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        JSONObject user = server.find("users", 2);
        assertEquals("实验小学", user.getString("schoolValue"));
        assertEquals("二年级", user.getString("gradeValue"));
        assertEquals("2016-03-08", user.getString("birthday"));
    }
}
