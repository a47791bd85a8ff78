package net.drarorel.tCloud.view.activity;

import net.drarorel.tCloud.feature.ui.email.EmailActivity;

/**
 * The message centre the notification centre's rows open: the user's messages, as the email list
 * shows them.
 */
public class MessageCenterActivity extends EmailActivity {
}
