/*
 * Shows saved output in four tabs, one fragment per feature, and selects the tab named by the
 * intent's "Type" extra. On creation it also starts a version check through a Retrofit client
 * shared in ApiClient, run on an IO thread, with the result delivered on the main thread to
 * VersionCheckCallback. Back, like the close button in the generated binding, disposes the
 * CompositeDisposable, clears the task's activities with finishAffinity and starts HomeActivity;
 * onDestroy disposes it as well.
 */
package talvario.reverser.voisereverser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.VersionCheckCallback;

import talvario.reverser.voisereverser.R;

public class MyCreationActivity extends AppCompatActivity {

    @BindView(R.id.tabs_output_folder)
    public TabLayout tabs_output_folder;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager2;

    public ProgressBar progressBar;
    /**
     * Stays "" when the intent has no extras or no Type, which selects tab 0.
     */
    public String selectedType = "";
    /**
     * Disposed on back, close and destroy; the isDisposed check skips a repeated dispose.
     */
    public CompositeDisposable disposables;

    @Override
    public void onBackPressed() {
        // Any exception while disposing is swallowed so navigation back to home still happens.
        try {
            if (disposables != null) {
                if (!disposables.isDisposed()) {
                    disposables.dispose();
                }
            }
        } catch (Exception e) {
        }
        Intent i = new Intent(MyCreationActivity.this, HomeActivity.class);
        // Finishes this activity and the ones below it in the task before HomeActivity starts.
        finishAffinity();
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        ButterKnife.bind(this);
        disposables = new CompositeDisposable();

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            selectedType = bundle.getString("Type", "");
        }
        progressBar = findViewById(R.id.progressbar);
        // Made visible before the version check begins.
        progressBar.setVisibility(View.VISIBLE);
        // The Retrofit instance is created once and shared
        if (ApiClient.retrofit == null) {
            // Gson is registered before the scalars converter, and Retrofit tries converters in
            // that order for each body type.
            ApiClient.retrofit = new Retrofit.Builder()
                    .baseUrl(ApiClient.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        ApiService apis = ApiClient.retrofit.create(ApiService.class);
        // The request runs on the IO scheduler, and results come back on the main thread so the
        // callback can change views.
        apis
                .checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionCheckCallback(this));

        // The page count of 4 matches the four cases handled in createFragment.
        viewPager2.setAdapter(new PageAdapter(MyCreationActivity.this, 4));
        new com.google.android.material.tabs.TabLayoutMediator(tabs_output_folder, viewPager2,
                new com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Tabs are left unconfigured
                    }
                }).attach();

        // Open the tab matching the type passed in the intent
        viewPager2.post(new Runnable() {
            @Override
            public void run() {
                // Example: "RecordAudio" gives 2, the third tab, showing MyRecordAudioFragment; an
                // empty or unknown type gives 0. Posted so it runs after onCreate returns and the
                // mediator is attached.
                int position;
                switch (selectedType) {
                    case "ReverseVideo":
                        position = 1;
                        break;
                    case "RecordAudio":
                        position = 2;
                        break;
                    case "AudioCutter":
                        position = 3;
                        break;
                    default:
                        position = 0;
                        break;
                }
                viewPager2.setCurrentItem(position, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (disposables != null) {
                if (!disposables.isDisposed()) {
                    disposables.dispose();
                }
            }
        } catch (Exception e) {
        }
    }

    public class PageAdapter extends FragmentStateAdapter {

        /**
         * The default of 1 is always replaced by the constructor argument.
         */
        public int pageCount = 1;

        public PageAdapter(@NonNull FragmentActivity fragmentActivity, int pageCount) {
            super(fragmentActivity);
            this.pageCount = pageCount;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions match the tab selection in onCreate; the default branch returns the
            // reverse-audio fragment for any position outside 0 to 3.
            switch (position) {
                case 0:
                    return new MyReverseAudioFragment();
                case 1:
                    return new MyReverseVideoFragment();
                case 2:
                    return new MyRecordAudioFragment();
                case 3:
                    return new MyCutterAudioFragment();
                default:
                    return new MyReverseAudioFragment();
            }
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }
}
