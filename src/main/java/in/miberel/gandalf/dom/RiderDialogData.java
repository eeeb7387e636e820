/*
 * Holds a dialog's title and message; the setters return this so calls can be chained, as in new
 * RiderDialogData().setTitle(t).setMessage(m).
 */
package in.miberel.gandalf.dom;

public class RiderDialogData {
    private String message;
    private String title;

    public RiderDialogData() {
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public RiderDialogData setMessage(String message) {
        this.message = message;
        return this;
    }

    public RiderDialogData setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The first argument, named header, becomes the title.
     */
    public RiderDialogData(String header, String message) {
        this.title = header;
        this.message = message;
    }
}
