package com.calldorado.android.ui.FollowUpList;

/**
 * Listener for clicks on the rows of the follow-up list.
 */
public interface FollowUpListItemCallback {
}
