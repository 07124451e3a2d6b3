/*
 * View callback that receives a VersionDto to display version information.
 */
package com.melbelia.feitengguest.view;

import com.melbelia.feitengguest.dto.VersionDto;
import com.norsarix.library.base.IView;

public interface MainView extends IView {
    void showVersion(VersionDto dto);
}
