package in.miberel.gandalf.features.hyperlocal.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Parcelable wrapper around a single Prompt. Its parcel holds only that Prompt, written with
 * writeParcelable and read with readParcelable, so a null data comes back as null.
 */
@Keep
public class BreakInfo implements Parcelable {

    @com.microsoft.clarity.Qa.c("data")
    private final Prompt data;

    public BreakInfo(Parcel in) {
        // Prompt's CREATOR is resolved through BreakInfo's class loader. This read must stay in
        // step with writeToParcel at the bottom of the class.
        data = in.readParcelable(BreakInfo.class.getClassLoader());
    }

    public static final Creator<BreakInfo> CREATOR = new Creator<BreakInfo>() {
        @Override
        public BreakInfo createFromParcel(Parcel in) {
            return new BreakInfo(in);
        }

        @Override
        public BreakInfo[] newArray(int size) {
            return new BreakInfo[size];
        }
    };

    public Prompt getData() {
        return data;
    }

    public static class Prompt implements Parcelable
    {
        @com.microsoft.clarity.Qa.c("title")
        String title;

        @com.microsoft.clarity.Qa.c("options")
        ArrayList<PromptOption> options;

        /**
         * Reads title, then options, in the same order writeToParcel writes them. Changing one
         * side alone misreads every field after it.
         */
        public Prompt(Parcel in) {
            title = in.readString();
            // A null list written by writeTypedList comes back here as null, not as an empty list.
            options = in.createTypedArrayList(PromptOption.CREATOR);
        }

        /**
         * Raw type: the elements are PromptOption, but callers must cast them.
         */
        public ArrayList getOptions()
        {
            return options;
        }

        public String getTitle()
        {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(options);
        }

        public static final Creator<Prompt> CREATOR = new Creator<Prompt>() {
            @Override
            public Prompt createFromParcel(Parcel in) {
                return new Prompt(in);
            }

            @Override
            public Prompt[] newArray(int size) {
                return new Prompt[size];
            }
        };
    }

    public static class PromptOption implements Parcelable
    {
        @com.microsoft.clarity.Qa.c("is_reminder_needed")
        boolean reminderNeeded;

        @com.microsoft.clarity.Qa.c("message")
        String message;

        @com.microsoft.clarity.Qa.c("time")
        String time;

        @com.microsoft.clarity.Qa.c("id")
        int id;

        /**
         * The read order (flag, message, time, id) must match writeToParcel exactly.
         */
        public PromptOption(Parcel in) {
            // The boolean travels as one byte, 1 or 0. Any nonzero byte reads back as true.
            reminderNeeded = in.readByte() != 0;
            message = in.readString();
            time = in.readString();
            id =  in.readInt();
        }

        public String getMessage()
        {
            return  message;
        }

        public int getId()
        {
            return  id;
        }

        public String getTime()
        {
            return  time;
        }

        public boolean isReminderNeeded()
        {
            return  reminderNeeded;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (reminderNeeded ? 1 : 0));
            dest.writeString(message);
            dest.writeString(time);
            dest.writeInt(id);
        }

        public static final Creator<PromptOption> CREATOR = new Creator<PromptOption>() {
            @Override
            public PromptOption createFromParcel(Parcel in) {
                return new PromptOption(in);
            }

            @Override
            public PromptOption[] newArray(int size) {
                return new PromptOption[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    /**
     * The break the rider chose in the break dialog: the option's id, whether it is a timed break
     * (its time is kept for the reminder) and its time in minutes.
     */
    public static class SelectedBreak implements Parcelable
    {
        private final int selectedOptionIntEnum;
        private final boolean radioPositiveSelected;
        private final String time;

        public SelectedBreak(int selectedOptionIntEnum, boolean radioPositiveSelected, String time) {
            this.selectedOptionIntEnum = selectedOptionIntEnum;
            this.radioPositiveSelected = radioPositiveSelected;
            this.time = time;
        }

        protected SelectedBreak(Parcel in) {
            selectedOptionIntEnum = in.readInt();
            radioPositiveSelected = in.readByte() != 0;
            time = in.readString();
        }

        public int getSelectedOptionIntEnum() {
            return selectedOptionIntEnum;
        }

        public boolean isRadioPositiveSelected() {
            return radioPositiveSelected;
        }

        public String getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(selectedOptionIntEnum);
            dest.writeByte((byte) (radioPositiveSelected ? 1 : 0));
            dest.writeString(time);
        }

        public static final Creator<SelectedBreak> CREATOR = new Creator<SelectedBreak>() {
            @Override
            public SelectedBreak createFromParcel(Parcel in) {
                return new SelectedBreak(in);
            }

            @Override
            public SelectedBreak[] newArray(int size) {
                return new SelectedBreak[size];
            }
        };
    }
}
