/*
 * Opens the case screen from Home's profile header and checks both seeded cases: the knee case
 * with its operation name and a surgery date six days back, and the ankle case with an injury date
 * 400 days back. The operation-name label must appear exactly once.
 */
package com.tortezo.qykf.model.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void theCaseScreenShowsEachCaseWithItsOperationRowOnlyForSurgery() {
        AppRunner.useBackend();
        Activity main = AppRunner.loggedInStart();
        main.findViewById(R.id.llHomeUserInfo).performClick();
        Activity info = AppRunner.next();
        assertEquals(UserInfoActivity.class, info.getClass());

        AppRunner.waitUntil("the cases", () -> AppRunner.visibleTexts(info).contains("踝关节扭伤康复计划"));
        List<String> texts = AppRunner.visibleTexts(info);
        assertTrue(texts.containsAll(List.of("左膝", "全膝关节置换术", "手术时间", LocalDate.now().minusDays(6).toString(), "李明")));
        assertTrue(texts.containsAll(List.of("右踝", "损伤时间", LocalDate.now().minusDays(400).toString(), "陈静")));
        // Counts exact matches, so only one case shows the operation-name row.
        assertEquals(1, texts.stream().filter("手术名称"::equals).count());
    }
}
