/*
 * Fills the about screen: it appends a website link to the text area, makes it clickable and shows
 * the app version. The link is the localized one from the configured AppInfo, or the url_website
 * string resource when no AppInfo is set. The version is the package's versionName formatted with
 * the version string resource, with the debug label appended when debug mode is on. It stays
 * "unknown" if the lookup fails. On each resume the config's active timer is restarted.
 */
package eu.quatelor.x_mobileapp.ui.general.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.auth.AppInfo;
import base.BaseActivity;
import debug.DebugSetup;

public class AboutActivity extends BaseActivity
{
    @Override
    public final boolean hasBackButton()
    {
        return true;
    }

    @Override
    public final void initialize(Bundle savedInstanceState)
    {
        setLayoutWithTitle(R.layout.about, getResources().getString(R.string.title_about));

        TextView textArea = (TextView)findViewById(R.id.aboutText);
        // Linkify.ALL makes web, email, phone and map text clickable, and the LinkMovementMethod
        // set below lets taps on those links work.
        textArea.setAutoLinkMask(Linkify.ALL);
        try {
            AppInfo appInfo = XmobileApplication.config.getAppInfo();
            if (appInfo != null) {
                String url = appInfo.pickLocalized(appInfo.getCurrentLanguage(), appInfo.websiteUrls);
                if (url != null) {
                    // append keeps the text already in the layout, and the two newlines set the
                    // URL apart from it.
                    textArea.append("\n\n" + url);
                }
            } else {
                String url = getString(R.string.url_website);
                if (url != null && !url.isEmpty()) {
                    textArea.append("\n\n" + url);
                }
            }
        } catch (Exception e) {
        }
        textArea.setMovementMethod(LinkMovementMethod.getInstance());

        // Stays "unknown" when the package info or the format resource cannot be found, because
        // the catch below only logs.
        String version = "unknown";
        try
        {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);

            String fmt = getResources().getString(R.string.version);
            // String.format inserts versionName into the format specifier of the version resource.
            version = String.format(fmt, pi.versionName);

            if (DebugSetup.isEnabled()) version += " " + DebugSetup.getLabel();
        }
        catch (Resources.NotFoundException | PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        ((TextView) findViewById(R.id.versionText)).setText(version);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the config's active timer each time this screen comes to the foreground.
        XmobileApplication.config.startActiveTimer();

    }
}
