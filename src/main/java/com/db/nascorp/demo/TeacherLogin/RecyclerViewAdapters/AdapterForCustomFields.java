/*
 * Renders an admission form's custom fields as rows and collects the answers the user gives. Each
 * field's type string picks its input: "String" and "Text Area" get a text box, "Number" gets a
 * numeric box, "Options" gets a searchable spinner filled from the field's comma-separated
 * reference values, and "Boolean" gets a Yes/No spinner. Typed answers are written back into the
 * matching CustomFields object. Spinner choices go into the hosting
 * TchAdmissionAddNewRegistrationActivity's map under "udf_" plus the field's uid. Because every
 * position is its own view type, each row keeps its own holder, so the listeners added at bind
 * time stay tied to one field.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.CustomFields;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.TchAdmissionAddNewRegistrationActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.List;

/**
 * The context must be a TchAdmissionAddNewRegistrationActivity for spinner choices to be recorded,
 * since the selection listeners cast the spinner's context to it.
 */
public class AdapterForCustomFields extends RecyclerView.Adapter<AdapterForCustomFields.MyViewHolder> {

    private Context mContext;
    private List<CustomFields> mList;

    public AdapterForCustomFields(Context context, List<CustomFields> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_custom_fields, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception during binding, such as a field with a null type, is printed and leaves
        // the row in its inflated state instead of crashing the list.
        try {
            if (mList != null && mList.size() > 0) {
                // The uid is captured at bind time for the spinner listeners, which key their
                // answers as "udf_" plus this value.
                String mUid = mList.get(holder.getAbsoluteAdapterPosition()).getUid();
                // Type names are compared ignoring case. A type outside the four handled here sets
                // neither layout's visibility, so the row shows the layout's defaults.
                if (mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("String") || mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("Text Area")) {
                    holder.ll_String.setVisibility(View.VISIBLE);
                    holder.ll_Optional.setVisibility(View.GONE);
                    holder.mTextInputLayout.setHint(mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    holder.et_String.setInputType(InputType.TYPE_CLASS_TEXT);

                    // Each keystroke stores the full current text in the field object, so the
                    // latest text is always held there without a separate save step.
                    holder.et_String.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The position is read again when text changes, and any exception from
                            // the lookup is printed without affecting typing.
                            try {
                                if (s != null) {
                                    mList.get(holder.getAbsoluteAdapterPosition()).setAnswerFields(s.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("Number")) {
                    holder.ll_String.setVisibility(View.VISIBLE);
                    holder.ll_Optional.setVisibility(View.GONE);
                    holder.mTextInputLayout.setHint(mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    // The numeric input type limits the keyboard to digits, and the answer is
                    // still stored as a string.
                    holder.et_String.setInputType(InputType.TYPE_CLASS_NUMBER);
                    holder.et_String.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                if (s != null) {

                                    // Stores the numeric entry as text in the same answer slot
                                    // that text fields use.
                                    mList.get(holder.getAbsoluteAdapterPosition()).setAnswerFields(s.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("Options")) {
                    // Option fields show the spinner layout and hide the text box.
                    holder.ll_String.setVisibility(View.GONE);
                    holder.ll_Optional.setVisibility(View.VISIBLE);
                    holder.tv_spinner_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    // Reference values are one comma-separated string. An empty or null value
                    // leaves the spinner without an adapter or listener.
                    String Ref_Values = mList.get(holder.getAbsoluteAdapterPosition()).getRef_values();
                    if (Ref_Values != null && !Ref_Values.equalsIgnoreCase("")) {
                        // Split is done on commas only, without trimming, so "Red,Blue" gives two
                        // choices and "Red, Blue" gives "Red" and " Blue".
                        String[] Ref_Values_Arr = Ref_Values.split(",");

                        holder.spin_CustomFields.setTitle("Select" + mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, Ref_Values_Arr);
                        mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        holder.spin_CustomFields.setAdapter(mArrayAdapter);
                        // Each selection, including the first one the spinner reports after its
                        // adapter is set, overwrites the host activity's entry for this field, so
                        // only the latest choice is kept.
                        holder.spin_CustomFields.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ((TchAdmissionAddNewRegistrationActivity) view.getContext()).mMapForCustomFields.put("udf_" + mUid, holder.spin_CustomFields.getSelectedItem().toString());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }

                        });

                    }
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("Boolean")) {
                    holder.ll_String.setVisibility(View.GONE);
                    holder.ll_Optional.setVisibility(View.VISIBLE);
                    holder.tv_spinner_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    // Boolean fields reuse the spinner path with two fixed choices instead of
                    // reference values.
                    String[] Ref_Values_Arr = {"Yes", "No"};

                    holder.spin_CustomFields.setTitle("Select" + mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, Ref_Values_Arr);
                    mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    holder.spin_CustomFields.setAdapter(mArrayAdapter);
                    // Records "Yes" or "No" under the same "udf_" plus uid key format used for
                    // option fields.
                    holder.spin_CustomFields.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ((TchAdmissionAddNewRegistrationActivity) view.getContext()).mMapForCustomFields.put("udf_" + mUid, holder.spin_CustomFields.getSelectedItem().toString());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }

                    });

                }
            }
        } catch (Exception e) {
            // Printing the stack trace keeps one bad field from stopping the other rows from
            // binding.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the field list given to the constructor.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so RecyclerView never
        // rebinds a holder to a different row. This keeps each text watcher and spinner listener
        // attached to the same field for the holder's whole life.
        return position;
    }

    /**
     * Caches the text and spinner layouts and their controls found in the row layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_String;
        private TextInputEditText et_String;
        private TextInputLayout mTextInputLayout;
        private LinearLayout ll_Optional;
        private SearchableSpinner spin_CustomFields;
        private TextView tv_spinner_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_String = itemView.findViewById(R.id.ll_String);
            et_String = itemView.findViewById(R.id.et_String);
            ll_Optional = itemView.findViewById(R.id.ll_Optional);
            spin_CustomFields = itemView.findViewById(R.id.spin_CustomFields);
            tv_spinner_name = itemView.findViewById(R.id.tv_spinner_name);
            mTextInputLayout = itemView.findViewById(R.id.mTextInputLayout);
        }
    }
}
