package com.wellatro.customwidgets.dialogframent;

public class BaseBottomSheetDialogFragment extends android.support.design.widget.BottomSheetDialogFragment {
}
