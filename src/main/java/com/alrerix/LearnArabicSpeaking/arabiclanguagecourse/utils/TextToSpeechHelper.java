/*
 * Speaks course text through a single shared helper, either with the Android TextToSpeech engine
 * or, when the chosen language is unsupported, by streaming audio from a URL with MediaPlayer.
 * Callers get the instance, call initialize, register an activity and listener, pick a locale with
 * setLocale, then call speakData. The locale sets mIsLocaleSupported, and speakData uses that flag
 * to choose the route. The mIsProcessing busy flag is set when a request starts. Utterance
 * callbacks, dismissDialog or the error paths clear it, and while it is set new requests and
 * stopSpeech calls are ignored.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class TextToSpeechHelper
{
    /**
     * setSpeechSpeed maps these three values to rates 0.3, 1 and 2. Any other int leaves the rate
     * unchanged.
     */
    public static final int SPEED_SLOW = 0;      // Value to Speed SLOW.
    public static final int SPEED_NORMAL = 1;      // Value to Speed NORMAL.
    public static final int SPEED_FAST = 2;      // Value to Speed FAST.

    private static final String ERROR_INTERNET_REQUIRED = "Internet Connection Required";
    private static final String ERROR_LANGUAGE_SUPPORT = "Audio Coming Soon!";
    private static final String ERROR_SLOW_INTERNET = "Slow Internet Connection!";
    private static final String ERROR_TTS = "Error occurred in Text To Speech!";

    /**
     * createVoices passes these as voice names to the Voice constructor. Only the names differ
     * between the four voices.
     */
    private static final String MALE_1 = "en-us-x-sfg#male_1-local";
    private static final String MALE_2 = "en-us-x-sfg#male_2-local";
    private static final String FEMALE_1 = "en-us-x-sfg#female_1-local";
    private static final String FEMALE_2 = "en-us-x-sfg#female_2-local";

    /**
     * Busy flag shared by the engine callbacks, the streaming path and the timeout. speakData and
     * stopSpeech both return early while it is true.
     */
    private boolean mIsProcessing = false;
    /**
     * getAudio posts prepareTimeout after this delay, and dismissDialog cancels it.
     */
    private static final long PREPARE_TIMEOUT_MS = 5 * 1000;
    /**
     * Lazily created singleton, so every caller shares one engine, one player and one registered
     * listener.
     */
    private static TextToSpeechHelper sTtsHelper = null;
    public Voice mMaleVoice1, mMaleVoice2;       // Voice Male Values
    public Voice mFemaleVoice1, mFemaleVoice2;   // Voice Female Values
    private TextToSpeech mTts;                      // Text To Speech object.
    private MediaPlayer mMediaPlayer;               // Media player.
    private final Handler mHandler = new Handler(); // Handler to run runnable to clear memory.
    private boolean mIsInitialized = false;         // Whether Text To Speech engine is initialized or not.
    private boolean mIsLocaleSupported = false;     // Whether Text To Speech engine is Locale is supported or not.
    private ProgressDialog mProgressDialog;         //Progress bar
    private iTextToSpeechHelper iTtsHelperListener; // Listener for speech events.
    private Context mContext;                       // Application context.
    private Activity mActivity;                       // Activity to register Listener.
    /**
     * URL template loaded in initialize. getUrl fills it in for each streamed request.
     */
    private String mAudioUrl;
    /**
     * Last locale given to the engine, or null before any is set. The setters compare against it
     * to skip repeat setLanguage calls, and the voice setters require it to be Locale.US.
     */
    private Locale mLocale;

    /**
     * Uses the global context rather than an activity, so the engine is not tied to one screen.
     */
    private TextToSpeechHelper()
    {
        mContext = Global.globalContext();
    }

    /**
     * The first call creates the helper and later calls return the same object.
     */
    public static TextToSpeechHelper getInstance()
    {
        if (sTtsHelper == null)
            sTtsHelper = new TextToSpeechHelper();

        return sTtsHelper;
    }

    /**
     * Voices and the URL template are prepared before the engine is created. Any exception in
     * these steps reports onInitializationError right away, while engine success or failure
     * arrives later through onInit.
     */
    public void initialize(final TextToSpeechHelper.iTtsListener listener)
    {
        try
        {
            createVoices(); // Creating both Male and Female Voices.

            // The key is built from Constants.subjectO plus the about string and read through
            // FileIOUtils.
            String mKeyO = Constants.subjectO + mContext.getResources().getString(R.string.about);

            mAudioUrl = FileIOUtils.getData(mContext, mKeyO, "oprovider");

            initializeTts(listener);
        } catch (Exception e)
        {
            e.printStackTrace();
            if (listener != null)
                listener.onInitializationError();
        }
    }

    public boolean isTtsInitialized()
    {
        return mIsInitialized;
    }

    /**
     * Replaces mTts with a new engine, and the listener hears the result asynchronously. Clearing
     * mLocale means the next setLocale or setDefaultLocale call applies its language to this new
     * engine instead of skipping it as unchanged.
     */
    public void initializeTts(final TextToSpeechHelper.iTtsListener listener)
    {

        // The engine package is named explicitly, so this engine is requested instead of the
        // device default. The new engine has no language yet.
        mLocale = null;
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener()
        {

            @Override
            public void onInit(int status)
            {
                // The progress listener is attached only after a successful init, so utterance
                // callbacks exist before the caller learns it may speak.
                if (status == TextToSpeech.SUCCESS)
                {
                    mIsInitialized = true;
                    setTtsListener();
                    if (listener != null)
                        listener.onInitialized();
                } else
                {
                    mIsInitialized = false;
                    if (listener != null)
                        listener.onInitializationError();
                }
            }
        }, "com.google.android.tts");
    }

    /**
     * Every callback clears the busy flag first, so the next speakData is accepted even when no UI
     * listener is registered. Events are forwarded only when both a listener and an activity are
     * set.
     */
    private void setTtsListener()
    {
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener()
        {
            @Override
            public void onStart(final String utteranceId)
            {
                mIsProcessing = false;
                if (iTtsHelperListener != null && mActivity != null)
                {
                    // Utterance progress arrives off the main thread.
                    mActivity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            iTtsHelperListener.onSpeechStart(utteranceId);
                        }
                    });
                }
            }

            @Override
            public void onDone(final String utteranceId)
            {
                mIsProcessing = false;
                if (iTtsHelperListener != null && mActivity != null)
                {
                    mActivity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            iTtsHelperListener.onSpeechComplete(utteranceId);
                        }
                    });
                }
            }

            @Override
            public void onError(final String utteranceId)
            {
                mIsProcessing = false;
                if (iTtsHelperListener != null && mActivity != null)
                {
                    mActivity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            iTtsHelperListener.onSpeechError(utteranceId);
                        }
                    });
                }
            }
        });
    }

    /**
     * The activity is used both to post callbacks to the UI thread and to own the progress dialog
     * in getAudio. A later call replaces the earlier pair.
     */
    public void setTextToSpeechListener(Activity activity, iTextToSpeechHelper ttsListener)
    {
        this.iTtsHelperListener = ttsListener;
        mActivity = activity;
    }

    private void createVoices()
    {
        // Voices are tagged with a "male" or "female" feature.
        Set<String> maleFeatures = new HashSet<>();
        maleFeatures.add("male");
        // true marks the voice as needing network. Both male voices share one feature set.
        mMaleVoice1 = new Voice(MALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, maleFeatures);
        mMaleVoice2 = new Voice(MALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, maleFeatures);

        Set<String> femaleFeatures = new HashSet<>();
        femaleFeatures.add("female");
        mFemaleVoice1 = new Voice(FEMALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, femaleFeatures);
        mFemaleVoice2 = new Voice(FEMALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, femaleFeatures);
    }

    /**
     * Rate 1 is the same rate that SPEED_NORMAL selects.
     */
    public void setDefaultSpeed()
    {
        if (mTts != null)
            mTts.setSpeechRate(1f);
    }

    //set speed of speaking
    public void setSpeechSpeed(int speed)
    {
        if (mTts != null)
        {
            switch (speed)
            {
                case SPEED_SLOW:
                    mTts.setSpeechRate(0.3f);
                    break;
                case SPEED_NORMAL:
                    mTts.setSpeechRate(1f);
                    break;
                case SPEED_FAST:
                    mTts.setSpeechRate(2f);
                    break;
            }
        }
    }

    /**
     * Always targets Locale.US. Unlike setLocale it leaves the speech rate alone, and it does
     * nothing when US is already the current locale.
     */
    public void setDefaultLocale()
    {
        Locale locale = Locale.US;

        if (mTts != null)
        {
            if (mLocale == null || !mLocale.equals(locale))
            {
                mLocale = locale;
                int result = mTts.setLanguage(locale);

                // Only missing data or an unsupported language sends speakData to the online
                // route. Other results, such as a country variant being available, count as
                // supported.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                {
                    Log.e("TTS", "This Language is not supported");
                    mIsLocaleSupported = false;
                } else
                {
                    mIsLocaleSupported = true;
                }
            }
        }
    }

    public void setLocale(Locale locale)
    {
        if (mTts != null)
        {
            // Passing the current locale again does nothing, so the support flag and any speed set
            // since the last change are kept.
            if (mLocale == null || !mLocale.equals(locale))
            {
                mLocale = locale;
                int result = mTts.setLanguage(locale);
                // Each locale change also resets the rate to 0.7, replacing any speed chosen
                // before.
                mTts.setSpeechRate(0.7f); // Speaking will be slow

                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                {
                    Log.e("TTS", "This Language is not supported");
                    mIsLocaleSupported = false;
                } else
                {
                    mIsLocaleSupported = true;
                }
            }
        }
    }

    /**
     * setLocale runs first so that mLocale is already US when the voice setters check it. For
     * example, setLocale(Locale.US, true, false) sets US at rate 0.7 and then selects
     * mFemaleVoice2. For non-US locales the voice flags are ignored.
     */
    public void setLocale(Locale locale, boolean setDefaultVoice, boolean male)
    {
        setLocale(locale);
        if (setDefaultVoice)
        {
            if (locale.equals(Locale.US))
            {
                if (male)
                    setDefaultMaleVoice();
                else
                    setDefaultFemaleVoice();
            }
        }
    }

    /**
     * Ignored unless the current locale is US, matching the two default-voice setters.
     */
    public void setVoice(Voice voice)
    {
        if (mTts != null && mLocale != null && mLocale.equals(Locale.US))
            mTts.setVoice(voice);
    }

    public void setDefaultMaleVoice()
    {
        if (mTts != null && mLocale != null && mLocale.equals(Locale.US))
            mTts.setVoice(mMaleVoice1);
    }

    public void setDefaultFemaleVoice()
    {
        if (mTts != null && mLocale != null && mLocale.equals(Locale.US))
            mTts.setVoice(mFemaleVoice2);
    }

    /**
     * Checks the engine first and asks the player only when the engine is idle. An exception from
     * either leaves the result false.
     */
    public boolean isSpeaking()
    {
        boolean isSpeaking = false;

        try
        {
            if (mTts != null)
                isSpeaking = mTts.isSpeaking();

            if (mMediaPlayer != null && !isSpeaking)
                isSpeaking = mMediaPlayer.isPlaying();
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return isSpeaking;
    }

    /**
     * Dispatch is asynchronous. The result arrives through the registered iTextToSpeechHelper
     * callbacks, not through a return value.
     */
    public void speakData(String data)
    {
        try
        {
            // A request in progress blocks new ones: text passed in the meantime is dropped, not
            // queued.
            if (mIsProcessing)
                return;

            if (TextUtils.isEmpty(data) || mContext == null)
                return;

            // Set before dispatch so that a second call made before playback starts is refused.
            mIsProcessing = true;

            if (mIsLocaleSupported)
            {
                // Locale is supported, so use TextToSpeech.
                ttsGreater21(data);
            } else
            {
                // Locale is not supported, so stream the audio online.
                if (Constants.isNetworkConnected(mContext))
                    getAudio(data, mLocale.getLanguage());
                else
                {
                    // With no network, this clears the busy flag and releases any old player
                    // before reporting an error with an empty utterance id.
                    dismissDialog(true);
                    if (iTtsHelperListener != null)
                        iTtsHelperListener.onSpeechError("");
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            dismissDialog(true);
            if (iTtsHelperListener != null)
                iTtsHelperListener.onSpeechError("");
        }
    }

    // Streams the audio for the text in a media player while a progress dialog is shown.
    private void getAudio(final String data, final String languageCode)
    {
        try
        {
            // The dialog is built on mActivity, so setTextToSpeechListener must have been called
            // first. It cannot be cancelled and closes only through dismissDialog.
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage("Checking Audio. Please Wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            // A player still playing an earlier request is released first.
            if (mMediaPlayer != null)
                mMediaPlayer.release();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // getUrl throws if the text cannot be encoded, which reaches the catch below and
            // reports a speech error.
            mMediaPlayer.setDataSource(getUrl(data, languageCode));
            // prepareAsync returns at once, and the outcome comes back through the listeners
            // attached below.
            mMediaPlayer.prepareAsync();

            // Removing any earlier pending timeout first means only one timeout is ever waiting.
            mHandler.removeCallbacks(prepareTimeout);
            // If the stream has not prepared within 5 seconds, prepareTimeout releases the
            // player, closes the dialog and clears the busy flag. A successful prepare cancels
            // this in dismissDialog.
            mHandler.postDelayed(prepareTimeout, PREPARE_TIMEOUT_MS);   // 5 seconds

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {
                public void onPrepared(MediaPlayer mp)
                {
                    // Passing false keeps the prepared player while the timeout is cancelled, the
                    // busy flag is cleared and the dialog is closed. The player then starts.
                    dismissDialog(false);
                    try
                    {
                        if (iTtsHelperListener != null)
                            iTtsHelperListener.onSpeechStart("");

                        mMediaPlayer.start();
                    } catch (IllegalStateException e)
                    {
                        dismissDialog(true);
                        e.printStackTrace();
                    } catch (Exception e)
                    {
                        dismissDialog(true);
                        e.printStackTrace();
                    }
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener afterwards.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
            {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra)
                {
                    dismissDialog(true);
                    if (iTtsHelperListener != null)
                        iTtsHelperListener.onSpeechError("");

                    return true;
                }
            });
            // Completion is reported first, then dismissDialog(true) releases the finished player.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    if (iTtsHelperListener != null)
                        iTtsHelperListener.onSpeechComplete("");
                    dismissDialog(true);
                }

            });
        } catch (IOException e)
        {
            e.printStackTrace();
            dismissDialog(true);
            if (iTtsHelperListener != null)
                iTtsHelperListener.onSpeechError("");
        } catch (Exception e)
        {
            e.printStackTrace();
            dismissDialog(true);
            if (iTtsHelperListener != null)
                iTtsHelperListener.onSpeechError("");
        }
    }

    /**
     * The busy flag is cleared before the dialog is touched, so it is reset even when the dialog
     * was never created and the isShowing call throws.
     */
    private void dismissDialog(boolean isReleaseMediaPlayer)
    {
        if (isReleaseMediaPlayer)
        {
            try
            {
                if (mMediaPlayer != null)
                {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        try
        {
            mHandler.removeCallbacks(prepareTimeout);
            mIsProcessing = false;
            if (mProgressDialog.isShowing())
            {
                mProgressDialog.dismiss();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
     * Runs after the timeout: dismisses the dialog and releases the media player.
     */
    private Runnable prepareTimeout = new Runnable()
    {
        // Runs on the handler's thread once PREPARE_TIMEOUT_MS has passed without a prepare, error
        // or completion. It sends no listener callback, so the UI only sees the dialog close.
        public void run()
        {
            mHandler.removeCallbacks(prepareTimeout);
            try
            {
                dismissDialog(true);

                if (mMediaPlayer != null && !mMediaPlayer.isPlaying())
                    mMediaPlayer.release();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Uses the older HashMap parameter form with the fixed utterance id "MessageId". QUEUE_FLUSH
     * drops anything already queued.
     */
    private void ttsUnder20(String text)
    {
        if (mTts != null)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * The utterance id comes from the singleton's hash code, so every call uses the same id, and
     * it is returned through the progress callbacks. QUEUE_FLUSH replaces any pending speech.
     */
    private void ttsGreater21(String text)
    {
        if (mTts != null)
        {
            String utteranceId = this.hashCode() + "";

            // A failed call brings no utterance callback, so the busy flag is cleared and the
            // error reported here.
            if (mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId) == TextToSpeech.ERROR)
            {
                mIsProcessing = false;
                if (iTtsHelperListener != null)
                    iTtsHelperListener.onSpeechError(utteranceId);
            }
        }
    }

    /**
     * Encoding makes spaces "+" and escapes other reserved characters. For example, a template
     * "x?l=**&q=##" with code "en" and text "hello world" becomes "x?l=en&q=hello+world".
     */
    private String getUrl(String data, String code) throws UnsupportedEncodingException
    {
        String encodedSpeechContent = URLEncoder.encode(data, "UTF-8");
        // The stored template holds "**" for the language code and "##" for the text.
        return mAudioUrl.replace("**", code).replace("##", encodedSpeechContent);
    }

    /**
     * Does nothing between speakData and the start of playback, while the busy flag is set.
     * Otherwise it stops the engine, releases any player and reports onSpeechComplete with an
     * empty id even if nothing was playing.
     */
    public void stopSpeech()
    {
        if (mIsProcessing)
            return;

        try
        {
            if (mTts != null && mTts.isSpeaking())
                mTts.stop();

            if (mMediaPlayer != null)
            {
                mMediaPlayer.pause();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (iTtsHelperListener != null)
                iTtsHelperListener.onSpeechComplete("");
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * After shutdown the engine object cannot speak again, so initialize or initializeTts must run
     * before the next speakData. The player is released as in stopSpeech.
     */
    public void shutDownTts()
    {
        try
        {
            if (mTts != null)
                mTts.shutdown();

            if (mMediaPlayer != null)
            {
                mMediaPlayer.pause();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * UI callbacks for speech events. Engine events carry the utterance id, while streamed audio
     * and locally detected errors pass an empty string.
     */
    public interface iTextToSpeechHelper
    {
        public void onSpeechStart(String utteranceId);

        public void onSpeechComplete(String utteranceId);

        public void onSpeechStop();

        public void onSpeechError(String utteranceId);
    }

    /**
     * Receives the asynchronous result of initialize or initializeTts.
     */
    public interface iTtsListener
    {
        public void onInitialized();

        public void onInitializationError();
    }
}
