/*
 * Collects the JSON key names and a few fixed values used for form data, grouped as FieldNames and
 * FieldValues. Many keys are one or two letters, and the same letter is reused on different
 * levels. "I" serves as form id, element id and option id; "O" serves as element order and option
 * order; "T" serves as element type and option text. A key is therefore only unambiguous together
 * with the object it is looked up in. Most element and option keys equal the @SerializedName
 * values on FormElementFieldVO and FormOptionFieldVO.
 */
package eu.dorrivik.service2.model.form;

public class FormConstants {
    private static final long SerialVersionUID = 1L;

    /**
     * Holds only compile-time String constants, which callers reach as
     * FormConstants.FieldNames.NAME without an instance. Such constants are inlined into compiled
     * callers, so changing a value here requires those callers to be rebuilt too.
     */
    public class FieldNames {
        public static final String FORM = "Form";
        public static final String FORM_INTERNAL_ID = "FI";
        public static final String FORM_ID = "I";
        public static final String FORM_NAME = "N";
        public static final String FORM_DESCRIPTION = "D";
        public static final String FORM_NEW_TOKEN = "NTK";
        public static final String FORM_TOKEN = "TK";
        public static final String FORM_ELEMENTS = "EL";

        /**
         * Keys inside one element object of the elements list. The FORM_ELEMENT_OPTION_* keys
         * apply one level deeper, inside each entry of the element's option list.
         */
        public static final String FORM_ELEMENT_SID = "SiD";
        public static final String FORM_ELEMENT_ORDER = "O";
        public static final String FORM_ELEMENT_LABEL = "L";
        public static final String FORM_ELEMENT_TYPE = "T";
        public static final String FORM_ELEMENT_HELP_TEXT = "H";
        public static final String FORM_ELEMENT_EXTRA_TEXT = "X";
        public static final String FORM_ELEMENT_PLACE_HOLDER = "P";
        public static final String FORM_ELEMENT_VALUE = "V";
        public static final String FORM_ELEMENT_MANDATORY = "M";
        public static final String FORM_ELEMENT_READONLY = "Ro";
        public static final String FORM_ELEMENT_ID = "I";
        public static final String FORM_ELEMENT_OPTION_FIELDS = "OP";
        public static final String FORM_ELEMENT_LOOKUP_FIELD_ID = "LookupFieldId";
        public static final String FORM_ELEMENT_ZIPLOOKUP_ID = "ZipLookupId";
        public static final String FORM_ELEMENT_LOOKUP_ID = "LookupId";
        public static final String FORM_ELEMENT_OPTION_ID = "I";
        public static final String FORM_ELEMENT_OPTION_TEXT = "T";
        public static final String FORM_ELEMENT_OPTION_ORDER_NUMBER = "O";
        public static final String FORM_ELEMENT_OPTION_SELECTED_FLAG = "S";

        // SAVED FRESH FIELDS FROM SERVER AFTER SAVING FORM DATA
        public static final String FORM_STATUS_ID = "StatusId";
        /**
         * FORM_SAVED_ELEMENT_ID equals the key of FormElementFieldVO.formElementId, and the
         * FORM_NEXT_STATUS_* keys equal the keys used by FormStatusVO.
         */
        public static final String FORM_SAVED_ELEMENT_ID = "FormElementId";
        public static final String FORM_CURRENT_STATUS = "CurrentStatus";
        public static final String FORM_NEXT_STATUSSES = "NextStatusses";
        public static final String FORM_NEXT_STATUS_ID = "Id";
        public static final String FORM_NEXT_STATUS_NAME = "Name";
        public static final String FORM_NEXT_STATUS_TYPE = "Type";
        public static final String FORM_NEXT_STATUS_DESCRIPTION = "Description";
        public static final String FORM_NEXT_STATUS_ORDER = "Order";

        /**
         * FORM_LOOKUP_LOOKUP_ID has the same value as FORM_ELEMENT_LOOKUP_ID. Several lookup keys
         * ("Id", "Name", "Label") repeat values from the status and context groups, so they differ
         * only by the object they are read from.
         */
        public static final String FORM_LOOKUPS = "Lookups";
        public static final String FORM_LOOKUP_ID = "Id";
        public static final String FORM_LOOKUP_LOOKUP_ID = "LookupId";
        public static final String FORM_LOOKUP_NAME = "Name";
        public static final String FORM_LOOKUP_LABEL = "Label";
        public static final String FORM_LOOKUP_IS_READONLY = "IsReadOnly";
        public static final String FORM_LOOKUP_NOT_APPLIED_DEFAULT = "NotAppliedDefault";
        public static final String FORM_LOOKUP_HEADER_COLLUMNS = "HeaderColumns";
        public static final String FORM_LOOKUP_HEADER_NAME = "Name";
        public static final String FORM_LOOKUP_HEADER_LABEL = "Label";
        public static final String FORM_LOOKUP_ROWS = "Rows";
        public static final String FORM_LOOKUP_ROW_ID = "Id";
        public static final String FORM_LOOKUP_NUM_ROWS = "NumRows";
        public static final String FORM_LOOKUP_ROW_USAGE_COUNT = "UsagesCount";
        public static final String FORM_LOOKUP_ROW_JSON_VALUES = "JsonValues";
        public static final String FORM_LOOKUP_ROW_VALUES = "Values";


        public static final String FORM_READ_ONLY = "ReadOnly";
        public static final String FORM_CONTEXT = "Context";
        public static final String FORM_CONTEXT_ID = "Id";
        public static final String FORM_CONTEXT_VALUE = "Value";
        public static final String FORM_CONTEXT_NAME = "Name";
        public static final String FORM_CONTEXT_NUMBER_VALUE = "NumValue";
        public static final String FORM_SECTIONS = "Sections";
        public static final String FORM_SECTION_SECTION_ID = "SectionId";
        public static final String FORM_SECTION_ELEMENT_ID = "ElementId";
        public static final String FORM_SECTION_ELEMENT_OPTION_ID = "ElementOptionId";
    }

    /**
     * Holds string values rather than key names; like FieldNames, it is an inner class that
     * contains constants only.
     */
    public class FieldValues {
        public static final String FORM_STATE_OPEN = "Open";
        public static final String FORM_STATE_CLOSED = "Closed";

        public static final String NOT_OK = "NotOk";

    }
}
