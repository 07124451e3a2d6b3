/*
 * Calls the Retrofit services in ApiHelper directly, with blockingFirst waiting for each reply,
 * under a plain Application so that only the file folders and HttpHelper are set up. It checks the
 * seeded account's login data, that a wrong password comes back as an APIException carrying the
 * server's text, and that filtering by a classification narrows the task list to that
 * classification.
 */
package com.melbelia.feitengguest.api;

import android.app.Application;

import com.melbelia.feitengguest.AppTestBase;
import com.melbelia.feitengguest.dto.ClassificationDto;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.dto.TaskListDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.SdCardUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The app's Retrofit APIs, reached through HttpHelper and the feiteng.host setting, against the stand-in server. */
@Config(application = Application.class)
public class AuthApiTest extends AppTestBase {

    @Before
    public void initHttp() {
        // Runs before every test, since the plain Application sets none of this up.
        SdCardUtil.initFileDir(RuntimeEnvironment.getApplication());
        HttpHelper.initHttp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginWithTheSeededAccountReturnsItsLoginInfo() {
        LoginInfoDto dto = ApiHelper.AUTH_API.login("13800000000", "123456").blockingFirst();
        assertEquals("13800000000", dto.getPhone());
        assertEquals("FT0001", dto.getRecommendCode());
        assertFalse(dto.getSessionId().isEmpty());
    }

    @Test
    public void wrongPasswordComesBackAsApiExceptionWithTheServersMessage() {
        try {
            ApiHelper.AUTH_API.login("13800000000", "wrong").blockingFirst();
            fail();
        } catch (APIException e) {
            assertEquals("密码错误", e.getDisplayMessage());
        }
    }

    @Test
    public void taskPageFilteredByClassificationHoldsOnlyItsTasks() {
        // Index 1 needs at least two classifications; a null classification id asks for the
        // unfiltered list.
        ClassificationDto cate = ApiHelper.TASK_API.getAllClassificationList().blockingFirst().get(1);
        List<TaskListDto> page = ApiHelper.TASK_API.getTaskList(1, 20, cate.getId()).blockingFirst();
        List<TaskListDto> all = ApiHelper.TASK_API.getTaskList(1, 20, (String) null).blockingFirst();
        assertFalse(page.isEmpty());
        // Both lists are page 1 with 20 tasks, so a smaller filtered page shows that the filter
        // removed tasks.
        assertTrue(page.size() < all.size());
        for (TaskListDto task : page) {
            // Each task's classification is read from its detail, which takes one request per
            // task.
            assertEquals(cate.getName(), ApiHelper.TASK_API.getTaskDetail(task.getId()).blockingFirst().getClassificationName());
        }
    }
}
