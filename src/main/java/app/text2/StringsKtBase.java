package app.text2;

/** Root of the text helpers' facade chain; holds nothing of its own. */
public abstract class StringsKtBase {
}
