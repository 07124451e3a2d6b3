/*
 * Creates one service proxy per endpoint interface from HttpHelper.apiHttp; all four are created
 * together on first access to any of them, so that client must be ready before ApiHelper is
 * touched.
 */
package com.melbelia.feitengguest.api;

import com.norsarix.library.http.HttpHelper;

public interface ApiHelper {

    TaskApi TASK_API = HttpHelper.apiHttp.getService(TaskApi.class);

    AuthApi AUTH_API = HttpHelper.apiHttp.getService(AuthApi.class);

    MessageApi MESSAGE_API = HttpHelper.apiHttp.getService(MessageApi.class);

    UserApi USER_API = HttpHelper.apiHttp.getService(UserApi.class);
}
