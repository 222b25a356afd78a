/*
 * Hosts a guide screen with two buttons: one opens the system app-details settings page for this
 * app and the other skips. Each button reports a user action, and then closeGuide ends the host
 * activity with result -2. Creating the view reports a page action of its own. The onCreate,
 * onCreateView, onStart and onPause overrides feed the NBS tracing and fragment-session hooks
 * around the normal lifecycle.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wellatro.news.R;

/**
 * miui9 引导页，引导用户前往应用详情设置页
 */
@NBSInstrumented
public class MiuiGuideFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_guide_miui9,null,false);
        NBSTraceEngine.exitMethod();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tvSetting).setOnClickListener(this);
        view.findViewById(R.id.tvJump).setOnClickListener(this);

        // Reported on every onViewCreated, so a recreated view reports the page again.
        new UserActionReporter.ActionBuilder(1905).setPage(130).send();

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tvJump:
                new UserActionReporter.ActionBuilder(1906).setPage(130)
                        .addContextString("back_type","skip")
                        .send();
                closeGuide();
                break;
            // The settings intent targets this app's own package through a package-scheme URI.
            // NEW_TASK with CLEAR_TASK opens settings in a fresh task, and the guide is closed
            // right after starting it.
            case R.id.tvSetting:
                new UserActionReporter.ActionBuilder(1904).setPage(130).send();
                Intent intent = new Intent()
                        .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", getActivity().getPackageName(), null))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                closeGuide();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Both buttons end here: result code -2 is set on the host activity before it finishes.
     * getActivity() must be non-null when this runs.
     */
    private void closeGuide(){
        getActivity().setResult(-2);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and onCreateView calls exitMethod after inflating,
        // so the setup falls inside the NBS trace.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }
}
