/*
 * Declares text accessors for program nodes as interface methods, each returning a String and
 * carrying a @Key annotation that names a resource key. They are grouped roughly by node: program
 * tree, moves and waypoints, force, actions, assignment, patterns, stacking, suppression and wait.
 * Methods with parameters take the values that go with their key, such as a name, a position
 * number or a numeric range. The interface shares its simple name with com.ur.i18n.TextResource,
 * which ShowRobotMessagesFromController refers to by its full name, and it uses the same @Key
 * annotation that ImageResource uses with file names.
 */
package com.ur.program.internal;

import com.ur.lang.resources.Key;
import com.ur.polyscope.program.nodes.move.PositionNodeType;

public interface TextResource {
    /**
     * In this first block each key equals its method name; further down, many keys keep
     * underscores or capitals that the method name drops, so the annotation string is what names
     * the key and stays exactly as written.
     */
    @Key("fileProgram")
    public String fileProgram();
    @Key("fileSaveAll")
    public String fileSaveAll();
    @Key("fileSaveProgramAs")
    public String fileSaveProgramAs();

    @Key("Suppress")
    public String Suppress();
    @Key("commentOnThisSuppressedNode")
    public String commentOnThisSuppressedNode();
    /**
     * Overloaded: this one-argument form uses the key suppressExplanation, while the no-argument
     * suppressExplanation further down uses SUPPRESS_EXPLANATION, so the argument list decides
     * which key is used.
     */
    @Key("suppressExplanation")
    public String suppressExplanation(String node);

    @Key("programRootNodeDescription")
    public String programRootNodeDescription();
    @Key("addBeforeStart")
    public String addBeforeStart();
    @Key("setInitialVariable")
    public String setInitialVariable();
    @Key("programLoopsForever")
    public String programLoopsForever();
    @Key("nodeList")
    public String nodeList();
    @Key("programTree")
    public String programTree();
    @Key("selectNodeFromNodeList")
    public String selectNodeFromNodeList();
    @Key("testNode")
    public String testNode();
    @Key("waypointIsLinkedTo")
    public String waypointIsLinkedTo(String name);
    @Key("unableToLinkWaypoints")
    public String unableToLinkWaypoints();


    @Key("listMoveToThePosition")
    public String listMoveToThePosition();
    /**
     * Takes the position as an int, like squareAndBoxMoveToPositionX below, whereas
     * listMoveToThePosition above takes no argument.
     */
    @Key("lineMoveToPositionX")
    public String lineMoveToPositionX(int position);
    @Key("squareAndBoxMoveToPositionX")
    public String squareAndBoxMoveToPositionX(int position);
    @Key("stackingDescription")
    public String stackingDescription();
    @Key("destackingDescription")
    public String destackingDescription();
    @Key("selectSeekType")
    public String selectSeekType();
    @Key("seekDescription")
    public String seekDescription();
    @Key("distance")
    public String distance();
    @Key("angle")
    public String angle();

    // Specific position types.
    @Key("positionType")
    public String positionType(Enum<PositionNodeType> p);
    /**
     * positionType above is typed as Enum<PositionNodeType>, so it accepts any constant of that
     * enum; FIXED, RELATIVE and VARIABLE have keys equal to their method names.
     */
    @Key("FIXED")
    public String FIXED();
    @Key("RELATIVE")
    public String RELATIVE();
    @Key("VARIABLE")
    public String VARIABLE();

    /**
     * From here on, key and method name often differ: Edit_Pose maps to editPose, Basic_tab to
     * basicTab, and so on.
     */
    @Key("Edit_Pose")
    public String editPose();
    @Key("Basic_tab")
    public String basicTab();
    @Key("Advanced_tab")
    public String advancedTab();
    @Key("Templates_tab")
    public String templatesTab();

    @Key("Blend_with_radius")
    public String blendWithRadius();
    @Key("Stop_at_this_point")
    public String stopAtThisPoint();
    @Key("Use_shared_process_blend_radius")
    public String useSharedProcessBlendRadius();
    @Key("Tool_Speed")
    public String toolSpeed();
    @Key("Tool_Acceleration")
    public String toolAcceleration();
    @Key("Joint_Speed")
    public String jointSpeed();
    /**
     * deleteCircleMove takes a name, while the header and button texts further down have separate
     * keys without arguments.
     */
    @Key("Delete_Circle_Move")
    public String deleteCircleMove(String name);
    @Key("Feature")
    public String Feature();
    @Key("Move")
    public String Move();

    @Key("COMMAND_MOVE")
    public String commandMove();
    @Key("SetTCP")
    public String SetTCP();
    @Key("Add_Circle_Move")
    public String addCircleMove();
    @Key("Delete_Circle_Move_Header")
    public String deleteCircleMoveHeader();
    @Key("Delete_Circle_Move_Button")
    public String deleteCircleMoveButton();
    @Key("resetSettings")
    public String resetSettings();

    @Key("Add_Waypoint")
    public String addWaypoint();
    @Key("Delete_Waypoint")
    public String deleteWaypoint();

    @Key("advancedOptions")
    public String advancedOptions();
    @Key("Joint_Acceleration")
    public String jointAcceleration();
    @Key("Time")
    public String Time();
    /**
     * Takes the value as a double first and the name as a String second.
     */
    @Key("maximumNumericValue")
    public String maximumNumericValue(double value, String name);
    @Key("Use_shared_parameters")
    public String useSharedParameters();
    @Key("simpleForceDescription")
    public String simpleForceDescription();
    @Key("forceTestButtonDescription")
    public String forceTestButtonDescription();
    @Key("Teach_test")
    public String teachTest();
    @Key("Force")
    public String Force();
    @Key("speedLimits")
    public String speedLimits();
    @Key("Frame")
    public String Frame();
    @Key("Motion")
    public String Motion();
    @Key("Simple")
    public String Simple();
    @Key("Type")
    public String Type();
    @Key("Remove_this_waypoint")
    public String removeThisWaypoint();
    @Key("Add_waypoint_before")
    public String addWaypointBefore();
    @Key("Add_waypoint_after")
    public String addWaypointAfter();
    @Key("Specify_the_Position")
    public String specifyThePosition();
    @Key("Change_this_Position")
    public String changeThisPosition();
    @Key("distanceIsUndefined")
    public String distanceIsUndefined();
    @Key("angleIsUndefined")
    public String angleIsUndefined();
    @Key("Relative_Motion_given_by_the_difference_between_from_and_to_positions")
    public String relativeMotionGivenByTheDifferenceBetweenFromAndToPositions();
    /**
     * The key and the method name are spelled differently here; the key is kept exactly as
     * written.
     */
    @Key("Robot_is_alread_at_this_position")
    public String robotIsAlreadAtThisPosition();
    /**
     * measuredDistance and measuredAngle each take two Strings, so any number must be formatted by
     * the caller before it is passed.
     */
    @Key("measuredDistance")
    public String measuredDistance(String distance, String to);
    @Key("measuredAngle")
    public String measuredAngle(String angle, String to);

    @Key("Set_this_point")
    public String setThisPoint();
    @Key("Variable_name_already_exists")
    public String variableNameAlreadyExists();
    @Key("notAValidPose")
    public String notAValidPose();
    @Key("Move_the_robot_to_a_variable_position")
    public String moveTheRobotToAVariablePosition();
    @Key("Use_variable")
    public String useVariable();
    @Key("PLACEHOLDER_VARIABLE")
    public String placeholderVariable();

    /**
     * The abbreviation tokens use upper-case keys: output, digital output and analog output here,
     * with the digital and analog input ones further down.
     */
    @Key("TOKEN_OUTPUT_ABBREV")
    public String tokenOutputAbbrev();
    @Key("TOKEN_DIGITAL_OUTPUT_ABBREV")
    public String tokenDigitalOutputAbbrev();
    @Key("TOKEN_ANALOG_OUTPUT_ABBREV")
    public String tokenAnalogOutputAbbrev();

    /**
     * The amps and volts variants of the analog output range error have separate keys; the volts
     * one comes further down.
     */
    @Key("Error_analog_output_range_amps")
    public String errorAnalogOutputRangeAmps();
    @Key("Illegal_Value")
    public String illegalValue();

    @Key("COMMAND_ACTION")
    public String commandAction();
    @Key("No_Action")
    public String noAction();
    @Key("Set_Digital_Output")
    public String setDigitalOutput();
    @Key("Set_Analog_Output")
    public String setAnalogOutput();

    @Key("Set")
    public String Set();
    @Key("Action_card_Increment_installation_variable_with_one")
    public String actionCardIncrementInstallationVariableWithOne();

    @Key("Set_total_payload_to")
    public String setTotalPayloadTo();

    @Key("Use_active_tcp_as_cog")
    public String useActiveTcpAsCog();

    @Key("Error_analog_output_range_volts")
    public String errorAnalogOutputRangeVolts();

    @Key("COMMAND_ASSIGNMENT")
    public String commandAssignment();

    @Key("COMMAND_ASSIGNMENT_OPERATOR")
    public String commandAssignmentOperator();

    /**
     * The key Assignment_valueFrom maps to assignmentValuefrom, with the capital F dropped from
     * the method name.
     */
    @Key("Assignment_valueFrom")
    public String assignmentValuefrom();

    @Key("Variable")
    public String Variable();
    @Key("Rename")
    public String Rename();
    @Key("Expression")
    public String Expression();
    @Key("Assignment_Operator_Request_the_operator_for")
    public String assignmentOperatorRequestTheOperatorFor();
    @Key("Assignment_Operator_Yes_or_No")
    public String assignmentOperatorYesOrNo();
    @Key("Assignment_Operator_A_whole_number")
    public String assignmentOperatorAWholeNumber();
    @Key("Assignment_Operator_A_decimal_number")
    public String assignmentOperatorADecimalNumber();
    @Key("Assignment_Operator_A_text_string")
    public String assignmentOperatorATextString();

    @Key("Assignment_Operator_Operator_message")
    public String assignmentOperatorOperatorMessage();
    @Key("MachineOperator")
    public String MachineOperator();

    @Key("Structure")
    public String Structure();
    @Key("insertProgramLinesHere")
    public String insertProgramLinesHere();
    @Key("COMMAND_EMPTY")
    public String commandEmpty();
    @Key("COMMAND_PATTERN")
    public String commandPattern();
    @Key("Positions_on_a_line")
    public String positionsOnALine();
    @Key("Line")
    public String Line();
    @Key("Positions_in_a_square")
    public String positionsInASquare();
    @Key("Square")
    public String Square();
    @Key("Positions_in_a_box")
    public String positionsInABox();
    @Key("Box")
    public String Box();
    @Key("A_list_of_positions")
    public String aListOfPositions();
    @Key("List")
    public String List();


    @Key("COMMAND_STACK_TYPE_SELECT")
    public String commandStackTypeSelect();
    @Key("Stacking")
    public String Stacking();
    @Key("Destacking")
    public String Destacking();
    @Key("Please_select_between_stacking_and_destacking")
    public String pleaseSelectBetweenStackingAndDestacking();
    @Key("SUPPRESS_EXPLANATION")
    public String suppressExplanation();


    @Key("Unsuppress")
    public String Unsuppress();
    @Key("Compliant")
    public String Compliant();
    @Key("Limits")
    public String Limits();

    @Key("TOKEN_DIGITAL_INPUT_ABBREV")
    public String tokenDigitalInputAbbrev();
    @Key("Error_Time_Not_Positive")
    public String errorTimeNotPositive();
    @Key("Not_a_Number")
    public String notANumber();
    @Key("TOKEN_ANALOG_INPUT_ABBREV")
    public String tokenAnalogInputAbbrev();


    @Key("COMMAND_WAIT")
    public String commandWait();
    @Key("No_Wait")
    public String noWait();
    @Key("Wait_xxx")
    public String waitXxx();
    @Key("Wait_for_Digital_Input")
    public String waitForDigitalInput();
    @Key("Wait_for_Analog_Input")
    public String waitForAnalogInput();
    @Key("Move_robot_here")
    public String moveRobotHere();
    @Key("Set_this_waypoint")
    public String setThisWaypoint();


    @Key("undefinedPosition")
    public String undefinedPosition();


    @Key("From_point")
    public String fromPoint();
    @Key("To_point")
    public String toPoint();
    @Key("Shared_Parameters")
    public String sharedParameters();
    @Key("Reset_to_defaults")
    public String resetToDefaults();
    @Key("Item_thikness")
    public String itemThikness();

    @Key("sequenceBeforeStart")
    public String sequenceBeforeStart();

    @Key("sequenceAfterEnd")
    public String sequenceAfterEnd();

    /**
     * The key Error_ParseError maps to errorParseerror.
     */
    @Key("Error_ParseError")
    public String errorParseerror();

    @Key("specifyWhenTheNextStackPositionIsReached")
    public String specifyWhenTheNextStackPositionIsReached();

    /**
     * Arguments go min, type, max, with the type text between the two double bounds, so swapping
     * the bounds at a call site swaps them in the text.
     */
    @Key("valueOutOfRange")
    public String valueOutOfRange(double min, String type, double max);

    @Key("fromPointDot")
    public String fromPointDot();

    @Key("toPointDot")
    public String toPointDot();

    @Key("jointAngles")
    public String jointAngles();

    @Key("jointAnglesNotSupported")
    public String jointAnglesNotSupported();

    @Key("unreachableWaypointReset")
    public String unreachableWaypointReset();
    @Key("setSinglePulse")
    public String setSinglePulse();
    @Key("AddUntil")
    public String AddUntil();
    @Key("CannotConvertToMoveJ")
    public String CannotConvertToMoveJ();
    @Key("UseSharedFeature")
    public String UseSharedFeature();
    /**
     * Unlike its neighbours, DirectionDescription takes a String argument, and its method name
     * keeps the capitalized form of its key.
     */
    @Key("DirectionDescription")
    public String DirectionDescription(String modeToMoveTo);
    @Key("Linear")
    public String Linear();
    @Key("Direction")
    public String Direction();
    @Key("DirectionVector")
    public String DirectionVector();
}
