/*
 * Shows a brand-specific success animation after a payment. newInstance packs an Arguments object
 * into the fragment's bundle, and onCreate reads four values from that bundle back into args.
 * onCreateView binds the branding view, video view and root, then hides them. onStart hides them
 * again and picks an animation from the brand: the branding view for one case, or a bundled video
 * for the others. When the animation finishes, callback.onTaskCompleted(true) is called if a
 * callback is set. onPauseAction is an optional hook that runs when the fragment pauses.
 */
package app.paysuccess;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.contactless.tags.BrandMapper;
import app.util.StringDecoder;

import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.PaymentStatus;
import com.zaldefen.taponphone.Interfaces.SonicBranding;
import com.zaldefen.taponphone.R;
import com.pelvinex.CheckmarkMode;
import com.pelvinex.SensoryBrandingView;

public class PaySuccessFragment extends Fragment {
    /**
     * These Builder defaults stand when onCreate finds no arguments bundle. When a bundle exists,
     * each field is overwritten by the value read under its key.
     */
    public Arguments args = new Arguments.Builder().build();
    /**
     * Assigned from outside; while null, finished animations are not reported.
     */
    public SonicBranding callback;
    public SensoryBrandingView brandingView;
    public VideoView videoView;
    public ViewGroup root;
    public Runnable onPauseAction = null;

    public static PaySuccessFragment newInstance(Arguments arguments) {
        PaySuccessFragment fragment = new PaySuccessFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode("", 264), arguments.status);
        args.putSerializable(StringDecoder.decode("", 144), arguments.type);
        args.putSerializable(StringDecoder.decode("", 150), arguments.paymentData);
        args.putBoolean(StringDecoder.decode("", 214), arguments.enabled);
        fragment.setArguments(args);
        return fragment;
    }

    public final void showBranding() {
        brandingView.setSoundEnabled(true);
        brandingView.setVisibility(View.VISIBLE);
        brandingView.setCheckmarkMode(CheckmarkMode.CHECKMARK);
        // Root and backdrop get the same color, so the branding view blends into the screen behind
        // it.
        root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.visa_branding));
        brandingView.setBackdropColor(ContextCompat.getColor(requireContext(), R.color.visa_branding));
        // Completion is reported only when the animation passes back null. A non-null value is
        // dropped and the callback is not called.
        brandingView.animate(e -> {
            if (e == null && callback != null)
                callback.onTaskCompleted(true);
            return null;
        });
    }

    public final void hideViews() {
        // Null checks let this run even if the layout lacks one of the views.
        if (brandingView != null)
            brandingView.setVisibility(View.INVISIBLE);
        if (videoView != null) {
            videoView.setVisibility(View.INVISIBLE);
            // Stops any video started earlier, so a replay from onStart does not overlap the
            // previous one.
            videoView.stopPlayback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            args.status = (PaymentStatus) getArguments().getSerializable(StringDecoder.decodeWithKey("", 50, 146));
            args.type = (BrandMapper) getArguments().getSerializable(StringDecoder.decodeWithKey("", 1, 5));
            args.paymentData = (PaymentData) getArguments().getSerializable(StringDecoder.decodeWithKey("", 85, 298));
            // A missing flag reads as false.
            args.enabled = getArguments().getBoolean(StringDecoder.decodeWithKey("", 64, 5), false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_success, container, false);
        brandingView = view.findViewById(R.id.visaFrame);
        videoView = view.findViewById(R.id.videoFrame);
        root = view.findViewById(R.id.root);
        // Both views start hidden; the chosen animation later makes only its own view visible.
        hideViews();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (onPauseAction != null)
            onPauseAction.run();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hiding before playing means that each time the fragment is started, the animation
        // replays from a clean state.
        hideViews();
        playBrandAnimation();
    }

    public final void playBrandAnimation() {
        // Selected by brand ordinal: 0-1 Mastercard, 2 Visa, 3 Amex, 7 Discover
        switch (args.type.ordinal()) {
            case 0:
            case 1:
                root.setBackgroundColor(Color.BLACK);
                playVideo(R.raw.mastercard_branding_animation);
                break;
            case 2:
                showBranding();
                break;
            case 3:
                playVideo(R.raw.amex_animation);
                break;
            case 7:
                root.setBackgroundColor(Color.WHITE);
                playVideo(R.raw.discover_animation);
                break;
            default:
                break;
        }
    }

    public final void playVideo(int resource) {
        videoView.setVisibility(View.VISIBLE);
        // The URI joins a decoded prefix, the app's package name and the raw resource id, so it
        // addresses the bundled animation file.
        String uri = StringDecoder.decodeWithKey("", 9, 292) +
                getActivity().getPackageName() +
                "" +
                resource;
        videoView.setVideoURI(Uri.parse(uri));
        // Places the video surface above the window, so it is drawn over the root background.
        videoView.setZOrderOnTop(true);
        // Returning false leaves the error unhandled, so VideoView falls back to its default error
        // handling, which also fires the completion listener below.
        videoView.setOnErrorListener((mp, what, extra) -> false);
        videoView.setOnInfoListener((mp, what, extra) -> false);
        // A finished video reports completion the same way the branding animation does.
        videoView.setOnCompletionListener(mp -> {
            if (callback != null)
                callback.onTaskCompleted(true);
        });
        videoView.start();
    }

    /**
     * A plain holder for the four values that newInstance stores in the bundle.
     */
    public static class Arguments {
        public PaymentStatus status;
        public BrandMapper type;
        public PaymentData paymentData;
        public boolean enabled;

        public Arguments(PaymentStatus status, BrandMapper type, PaymentData paymentData, boolean enabled) {
            this.status = status;
            this.type = type;
            this.paymentData = paymentData;
            this.enabled = enabled;
        }

        public static class Builder {
            /**
             * Defaults describe a failed payment with the default brand, no payment data and the
             * flag off.
             */
            public PaymentStatus status = PaymentStatus.FAIL;
            public BrandMapper type = BrandMapper.DEFAULT;
            public PaymentData paymentData = null;
            public boolean enabled = false;

            public Builder() {
            }

            public Arguments build() {
                return new Arguments(status, type, paymentData, enabled);
            }
        }
    }
}
