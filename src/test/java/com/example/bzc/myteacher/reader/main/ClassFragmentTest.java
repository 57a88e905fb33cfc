/*
 * Signs in as user 1, switches the main screen to its class tab and checks that the tab lists that
 * user's one class, 三年级一班 with id 1001. It also checks that tapping that row, the search entry and
 * the public list entry each start the matching screen.
 */
package com.example.bzc.myteacher.reader.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.classes.ClassDetailActivity;
import com.example.bzc.myteacher.reader.classes.PublicClassesActivity;
import com.example.bzc.myteacher.reader.classes.SearchClassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ClassFragmentTest extends AppTest {

    @Test
    public void theClassTabListsMyClassesAndTheWaysToFindOne() {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.class_radio);
        RecyclerView list = main.findViewById(R.id.class_tab_recycle);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The short idle lets the list lay out its first row; without it
        // findViewHolderForAdapterPosition gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("三年级一班", ((TextView) row.findViewById(R.id.my_class_name)).getText().toString());
        // Clears activities started earlier, so awaitStarted returns the one the row tap starts.
        shadowOf(main).clearNextStartedActivities();
        row.performClick();
        Intent detail = awaitStarted(main);
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("classId", 0));
        click(main, R.id.search_class_tv);
        assertEquals(SearchClassActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        click(main, R.id.public_class_tv);
        assertEquals(PublicClassesActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }
}
