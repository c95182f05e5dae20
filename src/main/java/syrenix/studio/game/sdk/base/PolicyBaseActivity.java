/*
 * Shows a privacy-consent dialog on first launch and moves on to the game's next activity once
 * consent is stored. onCreate builds the views and checks the "policy"/"isAcceptPolicy"
 * preference. If consent is not recorded, getPolicyInfo downloads the policy JSON, or reads the
 * bundled asset on error. parseJson fills the shared title, bodyTitle, content and agreedContent
 * fields and then either builds the dialog text through setSpannerText or accepts at once through
 * agreeClick. startNextActivity opens SplashActivity by name, or else the first PluginActivity
 * subclass found by scanning the APK's dex entries.
 */
package syrenix.studio.game.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenix.game.R;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.okhttp.IHttpManager;
import syrenix.studio.game.sdk.okhttp.IRequest;
import syrenix.studio.game.sdk.okhttp.OkhttpManager;
import syrenix.studio.game.sdk.utils.PrefsUtils;
import syrenix.studio.game.sdk.utils.TextFontUtils;

import dalvik.system.DexFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import notchtools.geek.com.notchtools.NotchTools;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolicyBaseActivity extends Activity
{
    private String TAG = "PolicyBaseActivity";
    
    public RelativeLayout policyRelativeLayout;

    public TextView titleTextView;
    public TextView contentTextView;
    public TextView agreedContentTextView;

    private Button agreeBtn;
    private Button refuseBtn;
    
    /**
     * Set only when the policy JSON contains "isClose". True means the dialog is never shown and
     * acceptance is recorded straight away.
     */
    private boolean isClose = false;
    
    private String title;
    private String bodyTitle;
    private String content;
    /**
     * Array of objects, each read for a "content" link label and a "url". setSpannerText walks it
     * twice: once to build the text and once to place spans.
     */
    private JSONArray agreedContent;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before initView, because every findViewById there searches this
        // content view.
        setContentView(R.layout.privacy_terms);

        initView();
        
        // On notch screens the window goes full screen without the status bar, so the dialog is
        // not pushed down by the cutout.
        NotchTools notchTools = NotchTools.getFullScreenTools();
        boolean isNotchScreen = notchTools.isNotchScreen(this.getWindow());
        if(isNotchScreen)
        {
            Log.i(TAG, "PolicyBaseActivity onCreate set notch screen");
            notchTools.fullScreenDontUseStatus(this);
        }
        else
        {
            Log.i(TAG, "PolicyBaseActivity onCreate is not notch screen");
        }
        
        // 是否同意服务协议
        String policyAccept = PrefsUtils.GetWithContext(this, "policy", "isAcceptPolicy");
        // An empty stored value means no consent yet. agreeClick stores "1", so every later launch
        // skips the network fetch and goes straight on.
        if (policyAccept.equals(""))
        {
            getPolicyInfo();
        }
        else
        {
            startNextActivity();
        }
    }

    private void initView()
    {
        policyRelativeLayout = findViewById(R.id.policy_relativeLayout);

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        //设置整个布局的大小
        ViewGroup.LayoutParams params = policyRelativeLayout.getLayoutParams();

        // When the inflated layout has params, the dialog is set to 80% of the display. For
        // example, 1080x1920 pixels gives 864 wide and 1536 high. Otherwise the XML size is kept.
        if (params != null)
        {
            params.height = (int)(0.8 * screenHeight);
            params.width = (int)(0.8 * screenWidth);
            policyRelativeLayout.setLayoutParams(params);
        }

        titleTextView = findViewById(R.id.title_TextView);
        contentTextView = findViewById(R.id.content_TextView);
        // Lets long policy text scroll inside the fixed-size TextView without a ScrollView.
        contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        agreedContentTextView = findViewById(R.id.agreedContent_TextView);

        agreeBtn = findViewById(R.id.agree_btn);
        refuseBtn = findViewById(R.id.refuse_btn);

        agreeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                agreeClick();
            }
        });

        refuseBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refuseClick();
            }
        });

    }

    private void agreeClick()
    {
        // Consent is stored before navigating, so the choice survives even if the next activity
        // fails to start.
        PrefsUtils.SetWithContext(this, "policy", "isAcceptPolicy", "1");
        startNextActivity();
    }
    
    private void refuseClick()
    {
        // Ends the process without storing anything, so the dialog appears again on the next
        // launch.
        System.exit(0);
    }

    private void confirmDialog()
    {
    }

    private void startNextActivity()
    {
        try
        {
            // Resolving the class by name at runtime means its absence raises an exception, which
            // leads to the fallback scan below.
            Class<?> cls = Class.forName("syrenix.studio.game.sdk.SplashActivity");
            startActivity(new Intent(PolicyBaseActivity.this, cls));
            PolicyBaseActivity.this.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Fall back to the first PluginActivity found in the configured package
            List<Class<?>> baseActivityList = getClassesFromPackage(this,
                    SdkRoot.GetApplicationMetaDataBefore(this, "Syrenix_Package_name"));
            // Classes are checked in scan order and the first PluginActivity subclass wins. If
            // none matches, nothing is started and this activity stays open.
            for (Class<?> item : baseActivityList)
            {
                if (PluginActivity.class.isAssignableFrom(item))
                {
                    startActivity(new Intent(PolicyBaseActivity.this, item));
                    PolicyBaseActivity.this.finish();
                    return;
                }
            }
        }
    }

    private void setSpannerText()
    {
        // parseJson can be reached from the HTTP callback, so all view changes are posted to the
        // UI thread here.
        this.runOnUiThread(new Runnable()
        {
            public void run()
            {
                try
                {
                    titleTextView.setText(title);

                    contentTextView.setText(content);

                    // 设置title文字渐变色
                    TextFontUtils.setGradientFont(titleTextView, "#ffffff", "#76C4E5");

                    JSONObject agreedContentJsonObject;
                    // The link line is bodyTitle followed by every "content" string. For example,
                    // "Read " plus "[Terms]" and "[Privacy]" gives "Read [Terms][Privacy]". Span
                    // ranges are then found with indexOf, which matches the first occurrence.
                    StringBuffer agreedStringBuffer = new StringBuffer();
                    agreedStringBuffer.append(bodyTitle);
                    for (int i = 0; i < agreedContent.length(); ++i)
                    {
                        agreedContentJsonObject = agreedContent.getJSONObject(i);

                        agreedStringBuffer.append(agreedContentJsonObject.getString("content"));
                    }
                    SpannableString spannableString = new SpannableString(agreedStringBuffer);
                    // Colors the bodyTitle range; in the example above that is offsets 0 to 5.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#343D3F")),
                            agreedStringBuffer.indexOf(bodyTitle),
                            agreedStringBuffer.indexOf(bodyTitle) + bodyTitle.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    for (int i = 0; i < agreedContent.length(); ++i)
                    {
                        agreedContentJsonObject = agreedContent.getJSONObject(i);

                        String contentStr = agreedContentJsonObject.getString("content");
                        String urlStr = agreedContentJsonObject.getString("url");

                        // Placeholders: '#' channel number, '^' version name, '~' package name
                        if (urlStr.contains("#"))
                        {
                            // Each placeholder character is replaced everywhere it appears in the
                            // URL, using app metadata, the installed version name or the package
                            // name.
                            String channelId = SdkRoot.GetApplicationMetaDataIntBefore(PolicyBaseActivity.this, "Syrenix_Channel_No");
                            urlStr = urlStr.replace("#", channelId);
                        }
                        if (urlStr.contains("^"))
                        {
                            urlStr = urlStr.replace("^", getVersionName(PolicyBaseActivity.this));
                        }
                        if (urlStr.contains("~"))
                        {
                            urlStr = urlStr.replace("~", getPackageName());
                        }

                        // The click span and the color span cover the same label range, so each
                        // label opens its own URL.
                        NoLineClickSpan click = new NoLineClickSpan(urlStr);
                        spannableString.setSpan(click, agreedStringBuffer.indexOf(contentStr),
                                agreedStringBuffer.indexOf(contentStr) + contentStr.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan agreedForegroundSpan = new ForegroundColorSpan(Color.parseColor("#0076BA"));
                        spannableString.setSpan(agreedForegroundSpan, agreedStringBuffer.indexOf(contentStr),
                                agreedStringBuffer.indexOf(contentStr) + contentStr.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    agreedContentTextView.setText(spannableString);
                    agreedContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    // A transparent highlight means tapping a link draws no background box.
                    agreedContentTextView.setHighlightColor(Color.TRANSPARENT);
                    
                    // The dialog is revealed only after all text and spans are built. Any
                    // exception above skips this line.
                    policyRelativeLayout.setVisibility(View.VISIBLE);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
    
    private void getPolicyInfo()
    {
        // The package name is embedded with dots turned to hyphens, for example "a.b.c" becomes
        // "a-b-c".
        String policy_url = "https://policy-cdn.example/privacy/" + getPackageName().replace(".", "-") + "/privacy.txt";
        new OkhttpManager().asyncGet(policy_url, null, new IHttpManager.Callback()
        {
            @Override
            public void onRequest(IRequest iRequest)
            {
            }

            @Override
            public void onResponse(String s)
            {
                parseJson(s);
            }

            @Override
            public void onError(String s)
            {
                // Network failure falls back to assets/policy.json, so the dialog can still appear
                // offline.
                Log.i("onError", s);
                // 异常读取本地
                parseJson(getJson(PolicyBaseActivity.this, "policy.json"));
            }
        });

    }

    private void parseJson(String jsonString)
    {
        try
        {
            // A body that is not JSON, or lacks a title, bodyTitle, content or agreedContent key,
            // throws. The exception is caught below, which then reads assets/policy.json instead.
            JSONObject jsonObject = new JSONObject(jsonString);

            if (jsonObject.has("isClose"))
            {
                isClose = jsonObject.getBoolean("isClose");
            }

            title = jsonObject.getString("title");
            bodyTitle = jsonObject.getString("bodyTitle");
            content = jsonObject.getString("content");
            agreedContent = jsonObject.getJSONArray("agreedContent");

            if (!isClose)
            {
                setSpannerText();
            }
            else
            {
                agreeClick();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            String local = getJson(this, "policy.json");
            if (!local.equals(jsonString))
            {
                parseJson(local);
            }
        }
    }

    private static String getVersionName(Context context)
    {
        // This default is returned when the package lookup throws NameNotFoundException.
        String name = "1.0.0";
        PackageManager packageManager = context.getPackageManager();
        try
        {
            name = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Collects classes whose fully qualified name starts with the given prefix. It scans the base
     * APK's sourceDir and, on API 21 and above, each split APK path after it.
     */
    public final List<Class<?>> getClassesFromPackage(Context context, String packageName)
    {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        String[] paths = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            paths = context.getApplicationInfo().splitSourceDirs;
        }
        if (paths == null || paths.length == 0)
        {
            paths = new String[] { context.getApplicationInfo().sourceDir };
        }
        else
        {
            String[] splits = paths;
            paths = new String[splits.length + 1];
            paths[0] = context.getApplicationInfo().sourceDir;
            System.arraycopy(splits, 0, paths, 1, splits.length);
        }
        for (String sourcePathName : paths)
        {
            DexFile df = null;
            try
            {
                // DexFile enumerates every class name in the APK. Class.forName loads and
                // initializes each match. A ClassNotFoundException ends the scan of that file but
                // keeps the classes already collected.
                df = new DexFile(sourcePathName);
                for (Enumeration<String> iter = df.entries(); iter.hasMoreElements(); )
                {
                    final String className = iter.nextElement();
                    if (className.startsWith(packageName))
                    {
                        classes.add(Class.forName(className));
                    }
                }
            }
            catch (ClassNotFoundException e)
            {
            }
            catch (IOException e)
            {
            }
            finally
            {
                try
                {
                    if (df != null)
                    {
                        // Closed in finally, so the dex handle is released whether or not the scan
                        // failed part way.
                        df.close();
                    }
                }
                catch (IOException e)
                {
                }
            }
        }
        return classes;
    }

    public final String getJson(Context context, String fileName)
    {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try
        {
            // Reads the asset as UTF-8 and trims and joins lines with no separator, which JSON
            // parsing tolerates. If the asset is missing, an empty string is returned and
            // parseJson then fails on it.
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null)
            {
                stringBuilder.append(line.trim());
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (bf != null)
                {
                    bf.close();
                }
            }
            catch (IOException e)
            {
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Clickable span that holds a target URL and opens it when its text is tapped.
     */
    private class NoLineClickSpan extends ClickableSpan
    {

        String url;

        public NoLineClickSpan(String url)
        {
            super();
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            // Keeps the theme's link color but removes the underline that ClickableSpan draws by
            // default.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget)
        {
            Uri uri = Uri.parse(url);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // Fires an ACTION_VIEW intent through the outer activity, so the system picks the app
            // that handles the URL's scheme.
            startActivity(intent);
        }

    }

}
