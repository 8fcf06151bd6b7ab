package app.settings.presenter;

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode;

// Maps AutoDeleteMode constants to the case indices used when switching over them.
public final class AutoDeleteModeMappings {
    /**
     * Indexed by ordinal. Constants other than MONTH and WEEK stay 0, which matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AutoDeleteMode.values().length];

    static {
        $EnumSwitchMapping$0[AutoDeleteMode.MONTH.ordinal()] = 1;
        $EnumSwitchMapping$0[AutoDeleteMode.WEEK.ordinal()] = 2;
    }

}
