package emojiwidget;

/** Waits in the emoji registry for loading to finish. */
public class InitListener {
}
