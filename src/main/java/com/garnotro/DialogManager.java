/*
 * Keeps one attached dialog container per Activity over the window's decor view, with a priority
 * queue of containers waiting behind it. show attaches a container at once when none is showing
 * for its activity, and queues it otherwise. dismiss takes it out of both lists and lets its
 * animator play the hide effect; dismissView then detaches it, notifies its listener and promotes
 * the next waiting container. show and dismiss go through ensureValid, so they must run on the
 * main thread, and only after register has installed the callback that drops a destroyed
 * activity's queue.
 */
package com.garnotro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.garnotro.component.core.DialogContainer;
import com.garnotro.view.ShowHideListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.PriorityQueue;

public class DialogManager {
    /**
     * The showing list holds the attached container. waiting is a PriorityQueue with no
     * comparator, so the next container promoted is the least by DialogContainer's natural
     * ordering, not the earliest queued.
     */
    private static class DialogQueue {
        public LinkedList<DialogContainer> showing = new LinkedList<>();
        public PriorityQueue<DialogContainer> waiting = new PriorityQueue<>();
    }

    /**
     * show creates each activity's entry lazily, and it is removed when that activity is
     * destroyed. isShowing, dismiss and dismissView find a container's entry through its
     * getActivity().
     */
    private HashMap<Activity, DialogQueue> queues = new HashMap<>();

    private boolean registered = false;

    /**
     * Class-initialization holder: the JVM builds INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final DialogManager INSTANCE = new DialogManager();
    }

    public static DialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Adds the root layout on top of the decor view, moves focus to it, and only then starts the
     * animator's show effect.
     */
    private void showView(DialogContainer dialogContainer) {
        ViewGroup decorView = (ViewGroup) dialogContainer.getActivity().getWindow().getDecorView();
        if (decorView != null) {
            decorView.addView(dialogContainer.getRootLayout());
            ShowHideListener listener = dialogContainer.getShowHideListener();
            if (listener != null) {
                listener.onShow();
            }
        }
        // Focus moves to the dialog's root layout so it, rather than the view beneath, takes key
        // input.
        decorView.requestChildFocus(dialogContainer.getRootLayout(), decorView.getFocusedChild());
        dialogContainer.getRootLayout().requestFocus();
        if(dialogContainer.getAnimator() != null) {
            dialogContainer.getAnimator().show(dialogContainer);
        }
    }

    /**
     * A container can be in either list, so it is removed from both. Nothing happens for a null
     * container, a null activity or an activity with no queue.
     */
    private void removeFromQueue(DialogContainer dialogContainer) {
        if (dialogContainer != null && dialogContainer.getActivity() != null) {
            DialogQueue dialogQueue = queues.get(dialogContainer.getActivity());
            if (dialogQueue != null) {
                dialogQueue.showing.remove(dialogContainer);
                dialogQueue.waiting.remove(dialogContainer);
            }
        }
    }

    /**
     * Null containers and ones already showing or waiting are ignored, so repeated calls don't
     * queue duplicates. For example, with A on screen, show(B) only offers B to waiting; B is
     * attached when A's dismissal reaches dismissView.
     */
    public void show(DialogContainer dialogContainer) {
        if (dialogContainer != null && !isShowing(dialogContainer)) {
            ensureValid();
            DialogQueue dialogQueue = queues.get(dialogContainer.getActivity());
            if (dialogQueue == null) {
                dialogQueue = new DialogQueue();
                queues.put(dialogContainer.getActivity(), dialogQueue);
            }
            if(dialogQueue.showing.isEmpty()) {
                dialogQueue.showing.addFirst(dialogContainer);
                showView(dialogContainer);
            }else {
                dialogQueue.waiting.offer(dialogContainer);
            }
        }
    }

    /**
     * Counts waiting containers too, so this is true from show until dismiss removes the
     * container, even before its view is attached.
     */
    public boolean isShowing(DialogContainer dialogContainer) {
        if (dialogContainer != null && dialogContainer.getActivity() != null) {
            DialogQueue dialogQueue = queues.get(dialogContainer.getActivity());
            if (dialogQueue != null) {
                return dialogQueue.showing.contains(dialogContainer) || dialogQueue.waiting.contains(dialogContainer);
            }
        }
        return false;
    }

    /**
     * Every call registers another callback object, and only onActivityDestroyed does any work.
     * This must run before show or dismiss, or ensureValid throws.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clearing and removing the entry stops the map from holding the destroyed
                // activity and its containers; attached views are not removed here.
                DialogQueue dialogQueue = queues.get(activity);
                if(dialogQueue != null) {
                    dialogQueue.showing.clear();
                    dialogQueue.waiting.clear();
                    queues.remove(activity);
                }
            }
        });
        registered = true;
    }

    /**
     * The container leaves the queue before the hide animation starts. A second dismiss during the
     * animation therefore returns early at isShowing, and the next waiting dialog is promoted only
     * when dismissView runs.
     */
    public void dismiss(final DialogContainer dialogContainer) {
        if(dialogContainer == null) {
            return;
        }
        ensureValid();
        if (!isShowing(dialogContainer)) {
            return;
        }
        removeFromQueue(dialogContainer);
        if(dialogContainer.getAnimator() != null) {
            dialogContainer.getAnimator().hide(dialogContainer);
            // Detaching is delayed by the animator's getDuration() so the hide effect can play
            // first.
            dialogContainer.getRootLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissView(dialogContainer);
                }
            }, dialogContainer.getAnimator().getDuration());
        } else {
            dismissView(dialogContainer);
        }
    }

    private void dismissView(DialogContainer dialogContainer) {
        Activity activity = dialogContainer.getActivity();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            decorView.removeView(dialogContainer.getRootLayout());
            ShowHideListener listener = dialogContainer.getShowHideListener();
            if (listener != null) {
                listener.onDismiss();
            }
        }
        // Promotion happens only when nothing is showing. With A showing and B and C waiting,
        // dismissing A polls whichever of B and C orders first and attaches it; the other stays
        // queued.
        if(queues.get(activity) != null && queues.get(activity).showing.isEmpty() && !queues.get(activity).waiting.isEmpty()) {
            DialogContainer poll = queues.get(activity).waiting.poll();
            if(poll != null) {
                queues.get(activity).showing.add(poll);
                showView(poll);
            }
        }
        // The head of showing, possibly the container just promoted, gets focus back.
        DialogQueue dialogQueue = queues.get(activity);
        if(dialogQueue != null && !dialogQueue.showing.isEmpty()) {
            DialogContainer peek = dialogQueue.showing.peek();
            if(peek != null) {
                decorView.requestChildFocus(peek.getRootLayout(), decorView.getFocusedChild());
                peek.getRootLayout().requestFocus();
            }
        }
    }

    private void ensureValid() {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("you must show dialog in Main thread!!");
        }
        if(!registered) {
            throw new RuntimeException("you must registerActivityLifecycle!!");
        }
    }
}
