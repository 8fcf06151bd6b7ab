package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryBookmarksByTitlePresenter

/**
 * The bookmarks presenter, as the library tab and the bookmarks-by-title screen hold it.
 */
interface MyLibraryBookmarksPresenterContract : MyLibraryBookmarksByTitlePresenter
