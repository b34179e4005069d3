/*
 * Supplies localized text for the program editor's user interface from one resource bundle, chosen
 * by locale when the object is built, with one method per message. Each method looks up a fixed
 * key with getString. For messages that take arguments, it also swaps placeholders such as
 * {position:int} for the argument text using regex replaceAll. Any exception on that path returns
 * the key wrapped in exclamation marks instead of the text. The bundle is the only state: the
 * constructor loads it once and every method then only reads it, so all methods return text for
 * the same locale.
 */
package com.ur.program.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.internal.TextResource;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.inject.Inject;

/**
 * The methods do not depend on one another, with one exception: positionType also reads a second
 * key, named after an enum constant. The bundle base name works out as follows: lastIndexOf finds
 * "resources/", and adding its 10 characters skips past it, leaving "i18n/translations" as the
 * name passed to getBundle.
 */
public class TextResourceImpl implements TextResource {
   // Bundle base name: the part of the source path after "resources/"
   private final String fileName = "/home/docker/com.ur.polyscope.program/src/main/resources/i18n/translations"
         .substring("/home/docker/com.ur.polyscope.program/src/main/resources/i18n/translations".lastIndexOf("resources/") + 10);
   /**
    * Holds the bundle for the single locale fixed at construction. Because the field is final, an
    * instance never changes language, and another locale needs a new instance.
    */
   private final ResourceBundle resource;

   /**
    * Wraps a plain Locale in an anonymous LocaleProvider whose getLocale returns the captured
    * value, then delegates to the injected constructor. Both constructors therefore end in the
    * same getBundle call.
    */
   public TextResourceImpl(Locale locale) {
      this(new LocaleProvider() {
         @Override
         public Locale getLocale() {
            // The captured locale is effectively final. The provider is consulted only during the
            // delegated constructor call and is not kept afterwards.
            return locale;
         }
      });
   }

   @Inject
   public TextResourceImpl(LocaleProvider provider) {
      // The bundle is loaded here and nowhere else. A missing bundle therefore surfaces as a
      // MissingResourceException thrown from the constructor, not as the per-message markers
      // below, and a null locale from the provider makes getBundle throw NullPointerException. The
      // UTF8Control instance is the ResourceBundle.Control that getBundle uses while finding and
      // reading the bundle.
      this.resource = ResourceBundle.getBundle(this.fileName, provider.getLocale(), new UTF8Control());
   }

   @Override
   public String fileProgram() {
      // Each plain getter has this shape. getString throws MissingResourceException when the key
      // is absent from the bundle and its parent chain, and the catch turns any such failure into
      // the marker. A missing translation therefore shows in the UI as the bracketed key rather
      // than failing the caller.
      try {
         return this.resource.getString("fileProgram");
      } catch (Exception e) {
         // The marker is built from the bundle key, not the method name. The difference matters
         // wherever the two differ in spelling or case, as in editPose further down.
         return "!fileProgram!";
      }
   }

   @Override
   public String fileSaveAll() {
      try {
         return this.resource.getString("fileSaveAll");
      } catch (Exception e) {
         return "!fileSaveAll!";
      }
   }

   @Override
   public String fileSaveProgramAs() {
      try {
         return this.resource.getString("fileSaveProgramAs");
      } catch (Exception e) {
         return "!fileSaveProgramAs!";
      }
   }

   @Override
   public String Suppress() {
      try {
         return this.resource.getString("Suppress");
      } catch (Exception e) {
         return "!Suppress!";
      }
   }

   @Override
   public String commentOnThisSuppressedNode() {
      try {
         return this.resource.getString("commentOnThisSuppressedNode");
      } catch (Exception e) {
         return "!commentOnThisSuppressedNode!";
      }
   }

   /**
    * Overloaded by the no-argument suppressExplanation near the end of the class, which reads the
    * separate key SUPPRESS_EXPLANATION.
    */
   @Override
   public String suppressExplanation(String iconUrl) {
      try {
         // If this key is missing, the method returns the marker and the argument is never used.
         String result = this.resource.getString("suppressExplanation");
         // The braces are escaped because replaceAll treats its first argument as a regex. Every
         // occurrence of {iconUrl} is replaced, and text with no occurrence comes back unchanged.
         // A null iconUrl is inserted as the four letters "null" through the string concatenation.
         // The argument is passed as the replacement string as is, so a backslash or dollar sign
         // in it is read as replacement syntax. If that syntax is invalid, the resulting exception
         // lands in the catch and the marker is returned.
         result = result.replaceAll("\\{iconUrl\\}", "" + iconUrl);
         return result;
      } catch (Exception e) {
         return "!suppressExplanation!";
      }
   }

   @Override
   public String programRootNodeDescription() {
      try {
         return this.resource.getString("programRootNodeDescription");
      } catch (Exception e) {
         return "!programRootNodeDescription!";
      }
   }

   @Override
   public String addBeforeStart() {
      try {
         return this.resource.getString("addBeforeStart");
      } catch (Exception e) {
         return "!addBeforeStart!";
      }
   }

   /**
    * Returns only the label text; nothing in this class creates or checks variables.
    */
   @Override
   public String setInitialVariable() {
      try {
         return this.resource.getString("setInitialVariable");
      } catch (Exception e) {
         return "!setInitialVariable!";
      }
   }

   @Override
   public String programLoopsForever() {
      try {
         return this.resource.getString("programLoopsForever");
      } catch (Exception e) {
         return "!programLoopsForever!";
      }
   }

   @Override
   public String nodeList() {
      try {
         return this.resource.getString("nodeList");
      } catch (Exception e) {
         return "!nodeList!";
      }
   }

   @Override
   public String programTree() {
      try {
         return this.resource.getString("programTree");
      } catch (Exception e) {
         return "!programTree!";
      }
   }

   @Override
   public String selectNodeFromNodeList() {
      try {
         return this.resource.getString("selectNodeFromNodeList");
      } catch (Exception e) {
         return "!selectNodeFromNodeList!";
      }
   }

   @Override
   public String testNode() {
      try {
         return this.resource.getString("testNode");
      } catch (Exception e) {
         return "!testNode!";
      }
   }

   /**
    * Unlike the other parameterized methods here, this one passes its argument through
    * Matcher.quoteReplacement.
    */
   @Override
   public String waypointIsLinkedTo(String waypoint) {
      try {
         String result = this.resource.getString("waypointIsLinkedTo");
         // Because of quoteReplacement, a waypoint name such as "wp$1" is inserted literally as
         // wp$1 instead of being read as a reference to capture group 1. The escaped colon in the
         // pattern simply matches a literal colon.
         result = result.replaceAll("\\{waypoint\\:String\\}", Matcher.quoteReplacement("" + waypoint));
         return result;
      } catch (Exception e) {
         return "!waypointIsLinkedTo!";
      }
   }

   @Override
   public String unableToLinkWaypoints() {
      try {
         return this.resource.getString("unableToLinkWaypoints");
      } catch (Exception e) {
         return "!unableToLinkWaypoints!";
      }
   }

   @Override
   public String listMoveToThePosition() {
      try {
         return this.resource.getString("listMoveToThePosition");
      } catch (Exception e) {
         return "!listMoveToThePosition!";
      }
   }

   /**
    * The int becomes text by concatenation, so 3 yields "3" and -1 yields "-1". Only digits and a
    * minus sign can appear, which contain no replacement syntax.
    */
   @Override
   public String lineMoveToPositionX(int position) {
      try {
         String result = this.resource.getString("lineMoveToPositionX");
         result = result.replaceAll("\\{position\\:int\\}", "" + position);
         return result;
      } catch (Exception e) {
         return "!lineMoveToPositionX!";
      }
   }

   /**
    * The substitution works as in lineMoveToPositionX, but on the {corner:int} placeholder, so
    * corner 4 yields the text "4".
    */
   @Override
   public String squareAndBoxMoveToPositionX(int corner) {
      try {
         String result = this.resource.getString("squareAndBoxMoveToPositionX");
         result = result.replaceAll("\\{corner\\:int\\}", "" + corner);
         return result;
      } catch (Exception e) {
         return "!squareAndBoxMoveToPositionX!";
      }
   }

   @Override
   public String stackingDescription() {
      try {
         return this.resource.getString("stackingDescription");
      } catch (Exception e) {
         return "!stackingDescription!";
      }
   }

   @Override
   public String destackingDescription() {
      try {
         return this.resource.getString("destackingDescription");
      } catch (Exception e) {
         return "!destackingDescription!";
      }
   }

   @Override
   public String selectSeekType() {
      try {
         return this.resource.getString("selectSeekType");
      } catch (Exception e) {
         return "!selectSeekType!";
      }
   }

   @Override
   public String seekDescription() {
      try {
         return this.resource.getString("seekDescription");
      } catch (Exception e) {
         return "!seekDescription!";
      }
   }

   /**
    * The plain label for a distance. The related undefined-distance and measured-distance texts
    * come from the separate keys distanceIsUndefined and measuredDistance.
    */
   @Override
   public String distance() {
      try {
         return this.resource.getString("distance");
      } catch (Exception e) {
         return "!distance!";
      }
   }

   @Override
   public String angle() {
      try {
         return this.resource.getString("angle");
      } catch (Exception e) {
         return "!angle!";
      }
   }

   /**
    * Makes two lookups: the message holding the placeholder, then the translation whose key is
    * type.name(). For a constant named X, the inserted text is the bundle's value for key "X". If
    * either key is missing, the whole call returns "!positionType!" rather than a half-filled
    * message.
    */
   @Override
   public String positionType(Enum<PositionNodeType> type) {
      try {
         String result = this.resource.getString("positionType");
         // The dots in the pattern are unescaped regex wildcards, but they still match the literal
         // dots in the placeholder, and the angle brackets are literal in Java regex. A null type
         // throws NullPointerException at name(), which the catch also turns into the marker.
         result = result.replaceAll("\\{type\\:Enum<com.ur.polyscope.program.nodes.move.PositionNodeType>\\}", "" + this.resource.getString(type.name()));
         return result;
      } catch (Exception e) {
         return "!positionType!";
      }
   }

   /**
    * Reads the same key that positionType looks up when given a constant whose name is FIXED, so
    * editing that bundle entry changes both results. RELATIVE and VARIABLE below pair with
    * positionType in the same way.
    */
   @Override
   public String FIXED() {
      try {
         return this.resource.getString("FIXED");
      } catch (Exception e) {
         return "!FIXED!";
      }
   }

   @Override
   public String RELATIVE() {
      try {
         return this.resource.getString("RELATIVE");
      } catch (Exception e) {
         return "!RELATIVE!";
      }
   }

   @Override
   public String VARIABLE() {
      try {
         return this.resource.getString("VARIABLE");
      } catch (Exception e) {
         return "!VARIABLE!";
      }
   }

   /**
    * The key is "Edit_Pose", which differs from the method name. The marker repeats the key, so a
    * missing entry shows as !Edit_Pose!, the string to search for in the bundle files.
    */
   @Override
   public String editPose() {
      try {
         return this.resource.getString("Edit_Pose");
      } catch (Exception e) {
         return "!Edit_Pose!";
      }
   }

   @Override
   public String basicTab() {
      try {
         return this.resource.getString("Basic_tab");
      } catch (Exception e) {
         return "!Basic_tab!";
      }
   }

   @Override
   public String advancedTab() {
      try {
         return this.resource.getString("Advanced_tab");
      } catch (Exception e) {
         return "!Advanced_tab!";
      }
   }

   @Override
   public String templatesTab() {
      try {
         return this.resource.getString("Templates_tab");
      } catch (Exception e) {
         return "!Templates_tab!";
      }
   }

   @Override
   public String blendWithRadius() {
      try {
         return this.resource.getString("Blend_with_radius");
      } catch (Exception e) {
         return "!Blend_with_radius!";
      }
   }

   @Override
   public String stopAtThisPoint() {
      try {
         return this.resource.getString("Stop_at_this_point");
      } catch (Exception e) {
         return "!Stop_at_this_point!";
      }
   }

   @Override
   public String useSharedProcessBlendRadius() {
      try {
         return this.resource.getString("Use_shared_process_blend_radius");
      } catch (Exception e) {
         return "!Use_shared_process_blend_radius!";
      }
   }

   @Override
   public String toolSpeed() {
      try {
         return this.resource.getString("Tool_Speed");
      } catch (Exception e) {
         return "!Tool_Speed!";
      }
   }

   @Override
   public String toolAcceleration() {
      try {
         return this.resource.getString("Tool_Acceleration");
      } catch (Exception e) {
         return "!Tool_Acceleration!";
      }
   }

   @Override
   public String jointSpeed() {
      try {
         return this.resource.getString("Joint_Speed");
      } catch (Exception e) {
         return "!Joint_Speed!";
      }
   }

   /**
    * The placeholder name {MoveP} matches the parameter name and is case-sensitive in the regex. A
    * null MoveP is inserted as the text "null".
    */
   @Override
   public String deleteCircleMove(String MoveP) {
      try {
         String result = this.resource.getString("Delete_Circle_Move");
         result = result.replaceAll("\\{MoveP\\}", "" + MoveP);
         return result;
      } catch (Exception e) {
         return "!Delete_Circle_Move!";
      }
   }

   @Override
   public String Feature() {
      try {
         return this.resource.getString("Feature");
      } catch (Exception e) {
         return "!Feature!";
      }
   }

   @Override
   public String Move() {
      try {
         return this.resource.getString("Move");
      } catch (Exception e) {
         return "!Move!";
      }
   }

   /**
    * Upper-case keys such as COMMAND_MOVE are looked up exactly as written. getString is
    * case-sensitive, so an entry named command_move would not match, and the marker would be
    * returned.
    */
   @Override
   public String commandMove() {
      try {
         return this.resource.getString("COMMAND_MOVE");
      } catch (Exception e) {
         return "!COMMAND_MOVE!";
      }
   }

   @Override
   public String SetTCP() {
      try {
         return this.resource.getString("SetTCP");
      } catch (Exception e) {
         return "!SetTCP!";
      }
   }

   @Override
   public String addCircleMove() {
      try {
         return this.resource.getString("Add_Circle_Move");
      } catch (Exception e) {
         return "!Add_Circle_Move!";
      }
   }

   @Override
   public String deleteCircleMoveHeader() {
      try {
         return this.resource.getString("Delete_Circle_Move_Header");
      } catch (Exception e) {
         return "!Delete_Circle_Move_Header!";
      }
   }

   @Override
   public String deleteCircleMoveButton() {
      try {
         return this.resource.getString("Delete_Circle_Move_Button");
      } catch (Exception e) {
         return "!Delete_Circle_Move_Button!";
      }
   }

   @Override
   public String resetSettings() {
      try {
         return this.resource.getString("resetSettings");
      } catch (Exception e) {
         return "!resetSettings!";
      }
   }

   @Override
   public String addWaypoint() {
      try {
         return this.resource.getString("Add_Waypoint");
      } catch (Exception e) {
         return "!Add_Waypoint!";
      }
   }

   @Override
   public String deleteWaypoint() {
      try {
         return this.resource.getString("Delete_Waypoint");
      } catch (Exception e) {
         return "!Delete_Waypoint!";
      }
   }

   @Override
   public String advancedOptions() {
      try {
         return this.resource.getString("advancedOptions");
      } catch (Exception e) {
         return "!advancedOptions!";
      }
   }

   @Override
   public String jointAcceleration() {
      try {
         return this.resource.getString("Joint_Acceleration");
      } catch (Exception e) {
         return "!Joint_Acceleration!";
      }
   }

   @Override
   public String Time() {
      try {
         return this.resource.getString("Time");
      } catch (Exception e) {
         return "!Time!";
      }
   }

   /**
    * The number is formatted before substitution with the DecimalFormat pattern "##0". That
    * pattern means at least one integer digit, no fraction digits and no grouping, with the
    * default HALF_EVEN rounding. For example, 12.4 gives "12", 12.5 gives "12", 13.5 gives "14"
    * and 1234.6 gives "1235". The placeholder text {value:double:##0} must match this exact
    * spelling, pattern included.
    */
   @Override
   public String maximumNumericValue(double value, String unit) {
      try {
         String result = this.resource.getString("maximumNumericValue");
         // A new DecimalFormat is created on every call, using the default format locale's
         // symbols. Its digits and minus sign therefore follow that locale, not the locale the
         // bundle was loaded for.
         String valueformatted = (new DecimalFormat("##0")).format(value);
         result = result.replaceAll("\\{value\\:double\\:##0\\}", "" + valueformatted);
         // The unit is replaced after the value. The formatted value holds only digits and a sign,
         // so it cannot introduce a {unit} placeholder, but a unit string that contains the value
         // placeholder is left as written because that step has already run.
         result = result.replaceAll("\\{unit\\}", "" + unit);
         return result;
      } catch (Exception e) {
         return "!maximumNumericValue!";
      }
   }

   @Override
   public String useSharedParameters() {
      try {
         return this.resource.getString("Use_shared_parameters");
      } catch (Exception e) {
         return "!Use_shared_parameters!";
      }
   }

   @Override
   public String simpleForceDescription() {
      try {
         return this.resource.getString("simpleForceDescription");
      } catch (Exception e) {
         return "!simpleForceDescription!";
      }
   }

   @Override
   public String forceTestButtonDescription() {
      try {
         return this.resource.getString("forceTestButtonDescription");
      } catch (Exception e) {
         return "!forceTestButtonDescription!";
      }
   }

   @Override
   public String teachTest() {
      try {
         return this.resource.getString("Teach_test");
      } catch (Exception e) {
         return "!Teach_test!";
      }
   }

   @Override
   public String Force() {
      try {
         return this.resource.getString("Force");
      } catch (Exception e) {
         return "!Force!";
      }
   }

   @Override
   public String speedLimits() {
      try {
         return this.resource.getString("speedLimits");
      } catch (Exception e) {
         return "!speedLimits!";
      }
   }

   @Override
   public String Frame() {
      try {
         return this.resource.getString("Frame");
      } catch (Exception e) {
         return "!Frame!";
      }
   }

   @Override
   public String Motion() {
      try {
         return this.resource.getString("Motion");
      } catch (Exception e) {
         return "!Motion!";
      }
   }

   @Override
   public String Simple() {
      try {
         return this.resource.getString("Simple");
      } catch (Exception e) {
         return "!Simple!";
      }
   }

   @Override
   public String Type() {
      try {
         return this.resource.getString("Type");
      } catch (Exception e) {
         return "!Type!";
      }
   }

   @Override
   public String removeThisWaypoint() {
      try {
         return this.resource.getString("Remove_this_waypoint");
      } catch (Exception e) {
         return "!Remove_this_waypoint!";
      }
   }

   @Override
   public String addWaypointBefore() {
      try {
         return this.resource.getString("Add_waypoint_before");
      } catch (Exception e) {
         return "!Add_waypoint_before!";
      }
   }

   @Override
   public String addWaypointAfter() {
      try {
         return this.resource.getString("Add_waypoint_after");
      } catch (Exception e) {
         return "!Add_waypoint_after!";
      }
   }

   @Override
   public String specifyThePosition() {
      try {
         return this.resource.getString("Specify_the_Position");
      } catch (Exception e) {
         return "!Specify_the_Position!";
      }
   }

   @Override
   public String changeThisPosition() {
      try {
         return this.resource.getString("Change_this_Position");
      } catch (Exception e) {
         return "!Change_this_Position!";
      }
   }

   @Override
   public String distanceIsUndefined() {
      try {
         return this.resource.getString("distanceIsUndefined");
      } catch (Exception e) {
         return "!distanceIsUndefined!";
      }
   }

   @Override
   public String angleIsUndefined() {
      try {
         return this.resource.getString("angleIsUndefined");
      } catch (Exception e) {
         return "!angleIsUndefined!";
      }
   }

   @Override
   public String relativeMotionGivenByTheDifferenceBetweenFromAndToPositions() {
      try {
         return this.resource.getString("Relative_Motion_given_by_the_difference_between_from_and_to_positions");
      } catch (Exception e) {
         return "!Relative_Motion_given_by_the_difference_between_from_and_to_positions!";
      }
   }

   @Override
   public String robotIsAlreadAtThisPosition() {
      try {
         return this.resource.getString("Robot_is_alread_at_this_position");
      } catch (Exception e) {
         return "!Robot_is_alread_at_this_position!";
      }
   }

   /**
    * Both arguments arrive as strings, so rounding and number format are up to the caller.
    * Substitution runs distance first, then unit. A measuredDistance argument that contains the
    * text {unit} would itself be replaced in the second step.
    */
   @Override
   public String measuredDistance(String measuredDistance, String unit) {
      try {
         String result = this.resource.getString("measuredDistance");
         result = result.replaceAll("\\{measuredDistance\\}", "" + measuredDistance);
         result = result.replaceAll("\\{unit\\}", "" + unit);
         return result;
      } catch (Exception e) {
         return "!measuredDistance!";
      }
   }

   /**
    * Uses the same two-step order as measuredDistance, on the measuredAngle key, and shares the
    * {unit} placeholder name with it.
    */
   @Override
   public String measuredAngle(String measuredAngle, String unit) {
      try {
         String result = this.resource.getString("measuredAngle");
         result = result.replaceAll("\\{measuredAngle\\}", "" + measuredAngle);
         result = result.replaceAll("\\{unit\\}", "" + unit);
         return result;
      } catch (Exception e) {
         return "!measuredAngle!";
      }
   }

   @Override
   public String setThisPoint() {
      try {
         return this.resource.getString("Set_this_point");
      } catch (Exception e) {
         return "!Set_this_point!";
      }
   }

   @Override
   public String variableNameAlreadyExists() {
      try {
         return this.resource.getString("Variable_name_already_exists");
      } catch (Exception e) {
         return "!Variable_name_already_exists!";
      }
   }

   @Override
   public String notAValidPose() {
      try {
         return this.resource.getString("notAValidPose");
      } catch (Exception e) {
         return "!notAValidPose!";
      }
   }

   @Override
   public String moveTheRobotToAVariablePosition() {
      try {
         return this.resource.getString("Move_the_robot_to_a_variable_position");
      } catch (Exception e) {
         return "!Move_the_robot_to_a_variable_position!";
      }
   }

   @Override
   public String useVariable() {
      try {
         return this.resource.getString("Use_variable");
      } catch (Exception e) {
         return "!Use_variable!";
      }
   }

   @Override
   public String placeholderVariable() {
      try {
         return this.resource.getString("PLACEHOLDER_VARIABLE");
      } catch (Exception e) {
         return "!PLACEHOLDER_VARIABLE!";
      }
   }

   @Override
   public String tokenOutputAbbrev() {
      try {
         return this.resource.getString("TOKEN_OUTPUT_ABBREV");
      } catch (Exception e) {
         return "!TOKEN_OUTPUT_ABBREV!";
      }
   }

   @Override
   public String tokenDigitalOutputAbbrev() {
      try {
         return this.resource.getString("TOKEN_DIGITAL_OUTPUT_ABBREV");
      } catch (Exception e) {
         return "!TOKEN_DIGITAL_OUTPUT_ABBREV!";
      }
   }

   @Override
   public String tokenAnalogOutputAbbrev() {
      try {
         return this.resource.getString("TOKEN_ANALOG_OUTPUT_ABBREV");
      } catch (Exception e) {
         return "!TOKEN_ANALOG_OUTPUT_ABBREV!";
      }
   }

   /**
    * No range limits are filled in here, so any numbers in the message must be written into the
    * bundle text itself. The same holds for the volts variant further down.
    */
   @Override
   public String errorAnalogOutputRangeAmps() {
      try {
         return this.resource.getString("Error_analog_output_range_amps");
      } catch (Exception e) {
         return "!Error_analog_output_range_amps!";
      }
   }

   @Override
   public String illegalValue() {
      try {
         return this.resource.getString("Illegal_Value");
      } catch (Exception e) {
         return "!Illegal_Value!";
      }
   }

   @Override
   public String commandAction() {
      try {
         return this.resource.getString("COMMAND_ACTION");
      } catch (Exception e) {
         return "!COMMAND_ACTION!";
      }
   }

   @Override
   public String noAction() {
      try {
         return this.resource.getString("No_Action");
      } catch (Exception e) {
         return "!No_Action!";
      }
   }

   @Override
   public String setDigitalOutput() {
      try {
         return this.resource.getString("Set_Digital_Output");
      } catch (Exception e) {
         return "!Set_Digital_Output!";
      }
   }

   @Override
   public String setAnalogOutput() {
      try {
         return this.resource.getString("Set_Analog_Output");
      } catch (Exception e) {
         return "!Set_Analog_Output!";
      }
   }

   @Override
   public String Set() {
      try {
         return this.resource.getString("Set");
      } catch (Exception e) {
         return "!Set!";
      }
   }

   @Override
   public String actionCardIncrementInstallationVariableWithOne() {
      try {
         return this.resource.getString("Action_card_Increment_installation_variable_with_one");
      } catch (Exception e) {
         return "!Action_card_Increment_installation_variable_with_one!";
      }
   }

   @Override
   public String setTotalPayloadTo() {
      try {
         return this.resource.getString("Set_total_payload_to");
      } catch (Exception e) {
         return "!Set_total_payload_to!";
      }
   }

   @Override
   public String useActiveTcpAsCog() {
      try {
         return this.resource.getString("Use_active_tcp_as_cog");
      } catch (Exception e) {
         return "!Use_active_tcp_as_cog!";
      }
   }

   @Override
   public String errorAnalogOutputRangeVolts() {
      try {
         return this.resource.getString("Error_analog_output_range_volts");
      } catch (Exception e) {
         return "!Error_analog_output_range_volts!";
      }
   }

   @Override
   public String commandAssignment() {
      try {
         return this.resource.getString("COMMAND_ASSIGNMENT");
      } catch (Exception e) {
         return "!COMMAND_ASSIGNMENT!";
      }
   }

   @Override
   public String commandAssignmentOperator() {
      try {
         return this.resource.getString("COMMAND_ASSIGNMENT_OPERATOR");
      } catch (Exception e) {
         return "!COMMAND_ASSIGNMENT_OPERATOR!";
      }
   }

   /**
    * The key "Assignment_valueFrom" differs in case from the method name. A bundle entry must
    * match the key's spelling exactly or the marker is returned.
    */
   @Override
   public String assignmentValuefrom() {
      try {
         return this.resource.getString("Assignment_valueFrom");
      } catch (Exception e) {
         return "!Assignment_valueFrom!";
      }
   }

   @Override
   public String Variable() {
      try {
         return this.resource.getString("Variable");
      } catch (Exception e) {
         return "!Variable!";
      }
   }

   @Override
   public String Rename() {
      try {
         return this.resource.getString("Rename");
      } catch (Exception e) {
         return "!Rename!";
      }
   }

   @Override
   public String Expression() {
      try {
         return this.resource.getString("Expression");
      } catch (Exception e) {
         return "!Expression!";
      }
   }

   @Override
   public String assignmentOperatorRequestTheOperatorFor() {
      try {
         return this.resource.getString("Assignment_Operator_Request_the_operator_for");
      } catch (Exception e) {
         return "!Assignment_Operator_Request_the_operator_for!";
      }
   }

   @Override
   public String assignmentOperatorYesOrNo() {
      try {
         return this.resource.getString("Assignment_Operator_Yes_or_No");
      } catch (Exception e) {
         return "!Assignment_Operator_Yes_or_No!";
      }
   }

   @Override
   public String assignmentOperatorAWholeNumber() {
      try {
         return this.resource.getString("Assignment_Operator_A_whole_number");
      } catch (Exception e) {
         return "!Assignment_Operator_A_whole_number!";
      }
   }

   @Override
   public String assignmentOperatorADecimalNumber() {
      try {
         return this.resource.getString("Assignment_Operator_A_decimal_number");
      } catch (Exception e) {
         return "!Assignment_Operator_A_decimal_number!";
      }
   }

   @Override
   public String assignmentOperatorATextString() {
      try {
         return this.resource.getString("Assignment_Operator_A_text_string");
      } catch (Exception e) {
         return "!Assignment_Operator_A_text_string!";
      }
   }

   @Override
   public String assignmentOperatorOperatorMessage() {
      try {
         return this.resource.getString("Assignment_Operator_Operator_message");
      } catch (Exception e) {
         return "!Assignment_Operator_Operator_message!";
      }
   }

   @Override
   public String MachineOperator() {
      try {
         return this.resource.getString("MachineOperator");
      } catch (Exception e) {
         return "!MachineOperator!";
      }
   }

   @Override
   public String Structure() {
      try {
         return this.resource.getString("Structure");
      } catch (Exception e) {
         return "!Structure!";
      }
   }

   @Override
   public String insertProgramLinesHere() {
      try {
         return this.resource.getString("insertProgramLinesHere");
      } catch (Exception e) {
         return "!insertProgramLinesHere!";
      }
   }

   @Override
   public String commandEmpty() {
      try {
         return this.resource.getString("COMMAND_EMPTY");
      } catch (Exception e) {
         return "!COMMAND_EMPTY!";
      }
   }

   /**
    * Like the other COMMAND_ keys, this one is read verbatim with no placeholders, so whatever the
    * bundle holds is returned unchanged.
    */
   @Override
   public String commandPattern() {
      try {
         return this.resource.getString("COMMAND_PATTERN");
      } catch (Exception e) {
         return "!COMMAND_PATTERN!";
      }
   }

   @Override
   public String positionsOnALine() {
      try {
         return this.resource.getString("Positions_on_a_line");
      } catch (Exception e) {
         return "!Positions_on_a_line!";
      }
   }

   @Override
   public String Line() {
      try {
         return this.resource.getString("Line");
      } catch (Exception e) {
         return "!Line!";
      }
   }

   @Override
   public String positionsInASquare() {
      try {
         return this.resource.getString("Positions_in_a_square");
      } catch (Exception e) {
         return "!Positions_in_a_square!";
      }
   }

   @Override
   public String Square() {
      try {
         return this.resource.getString("Square");
      } catch (Exception e) {
         return "!Square!";
      }
   }

   @Override
   public String positionsInABox() {
      try {
         return this.resource.getString("Positions_in_a_box");
      } catch (Exception e) {
         return "!Positions_in_a_box!";
      }
   }

   @Override
   public String Box() {
      try {
         return this.resource.getString("Box");
      } catch (Exception e) {
         return "!Box!";
      }
   }

   @Override
   public String aListOfPositions() {
      try {
         return this.resource.getString("A_list_of_positions");
      } catch (Exception e) {
         return "!A_list_of_positions!";
      }
   }

   @Override
   public String List() {
      try {
         return this.resource.getString("List");
      } catch (Exception e) {
         return "!List!";
      }
   }

   @Override
   public String commandStackTypeSelect() {
      try {
         return this.resource.getString("COMMAND_STACK_TYPE_SELECT");
      } catch (Exception e) {
         return "!COMMAND_STACK_TYPE_SELECT!";
      }
   }

   @Override
   public String Stacking() {
      try {
         return this.resource.getString("Stacking");
      } catch (Exception e) {
         return "!Stacking!";
      }
   }

   @Override
   public String Destacking() {
      try {
         return this.resource.getString("Destacking");
      } catch (Exception e) {
         return "!Destacking!";
      }
   }

   @Override
   public String pleaseSelectBetweenStackingAndDestacking() {
      try {
         return this.resource.getString("Please_select_between_stacking_and_destacking");
      } catch (Exception e) {
         return "!Please_select_between_stacking_and_destacking!";
      }
   }

   /**
    * Reads SUPPRESS_EXPLANATION, not the suppressExplanation key used by the one-argument
    * overload, so the two return separate bundle entries. No {iconUrl} placeholder is filled on
    * this path.
    */
   @Override
   public String suppressExplanation() {
      try {
         return this.resource.getString("SUPPRESS_EXPLANATION");
      } catch (Exception e) {
         return "!SUPPRESS_EXPLANATION!";
      }
   }

   @Override
   public String Unsuppress() {
      try {
         return this.resource.getString("Unsuppress");
      } catch (Exception e) {
         return "!Unsuppress!";
      }
   }

   @Override
   public String Compliant() {
      try {
         return this.resource.getString("Compliant");
      } catch (Exception e) {
         return "!Compliant!";
      }
   }

   @Override
   public String Limits() {
      try {
         return this.resource.getString("Limits");
      } catch (Exception e) {
         return "!Limits!";
      }
   }

   @Override
   public String tokenDigitalInputAbbrev() {
      try {
         return this.resource.getString("TOKEN_DIGITAL_INPUT_ABBREV");
      } catch (Exception e) {
         return "!TOKEN_DIGITAL_INPUT_ABBREV!";
      }
   }

   /**
    * Returns only the message text; this class performs no check on any time value.
    */
   @Override
   public String errorTimeNotPositive() {
      try {
         return this.resource.getString("Error_Time_Not_Positive");
      } catch (Exception e) {
         return "!Error_Time_Not_Positive!";
      }
   }

   @Override
   public String notANumber() {
      try {
         return this.resource.getString("Not_a_Number");
      } catch (Exception e) {
         return "!Not_a_Number!";
      }
   }

   @Override
   public String tokenAnalogInputAbbrev() {
      try {
         return this.resource.getString("TOKEN_ANALOG_INPUT_ABBREV");
      } catch (Exception e) {
         return "!TOKEN_ANALOG_INPUT_ABBREV!";
      }
   }

   @Override
   public String commandWait() {
      try {
         return this.resource.getString("COMMAND_WAIT");
      } catch (Exception e) {
         return "!COMMAND_WAIT!";
      }
   }

   @Override
   public String noWait() {
      try {
         return this.resource.getString("No_Wait");
      } catch (Exception e) {
         return "!No_Wait!";
      }
   }

   /**
    * The key "Wait_xxx" is read exactly as written, with no placeholder substitution for the xxx
    * part.
    */
   @Override
   public String waitXxx() {
      try {
         return this.resource.getString("Wait_xxx");
      } catch (Exception e) {
         return "!Wait_xxx!";
      }
   }

   @Override
   public String waitForDigitalInput() {
      try {
         return this.resource.getString("Wait_for_Digital_Input");
      } catch (Exception e) {
         return "!Wait_for_Digital_Input!";
      }
   }

   @Override
   public String waitForAnalogInput() {
      try {
         return this.resource.getString("Wait_for_Analog_Input");
      } catch (Exception e) {
         return "!Wait_for_Analog_Input!";
      }
   }

   @Override
   public String moveRobotHere() {
      try {
         return this.resource.getString("Move_robot_here");
      } catch (Exception e) {
         return "!Move_robot_here!";
      }
   }

   @Override
   public String setThisWaypoint() {
      try {
         return this.resource.getString("Set_this_waypoint");
      } catch (Exception e) {
         return "!Set_this_waypoint!";
      }
   }

   @Override
   public String undefinedPosition() {
      try {
         return this.resource.getString("undefinedPosition");
      } catch (Exception e) {
         return "!undefinedPosition!";
      }
   }

   @Override
   public String fromPoint() {
      try {
         return this.resource.getString("From_point");
      } catch (Exception e) {
         return "!From_point!";
      }
   }

   @Override
   public String toPoint() {
      try {
         return this.resource.getString("To_point");
      } catch (Exception e) {
         return "!To_point!";
      }
   }

   @Override
   public String sharedParameters() {
      try {
         return this.resource.getString("Shared_Parameters");
      } catch (Exception e) {
         return "!Shared_Parameters!";
      }
   }

   @Override
   public String resetToDefaults() {
      try {
         return this.resource.getString("Reset_to_defaults");
      } catch (Exception e) {
         return "!Reset_to_defaults!";
      }
   }

   /**
    * The key is spelled "Item_thikness", and a bundle entry must match it character for character,
    * or the call returns "!Item_thikness!".
    */
   @Override
   public String itemThikness() {
      try {
         return this.resource.getString("Item_thikness");
      } catch (Exception e) {
         return "!Item_thikness!";
      }
   }

   @Override
   public String sequenceBeforeStart() {
      try {
         return this.resource.getString("sequenceBeforeStart");
      } catch (Exception e) {
         return "!sequenceBeforeStart!";
      }
   }

   @Override
   public String sequenceAfterEnd() {
      try {
         return this.resource.getString("sequenceAfterEnd");
      } catch (Exception e) {
         return "!sequenceAfterEnd!";
      }
   }

   /**
    * The key "Error_ParseError" has different capitalization from the method name. The marker on
    * failure uses the key form.
    */
   @Override
   public String errorParseerror() {
      try {
         return this.resource.getString("Error_ParseError");
      } catch (Exception e) {
         return "!Error_ParseError!";
      }
   }

   @Override
   public String specifyWhenTheNextStackPositionIsReached() {
      try {
         return this.resource.getString("specifyWhenTheNextStackPositionIsReached");
      } catch (Exception e) {
         return "!specifyWhenTheNextStackPositionIsReached!";
      }
   }

   /**
    * The doubles become text through concatenation, which is Double.toString, not the
    * DecimalFormat used by maximumNumericValue. So 0 shows as "0.0", 2.5 as "2.5" and 10000000 as
    * "1.0E7". Where minimum, units and maximum appear in the sentence depends only on the bundle
    * text.
    */
   @Override
   public String valueOutOfRange(double minimum, String units, double maximum) {
      try {
         String result = this.resource.getString("valueOutOfRange");
         // The replacements run in the order minimum, units, maximum. A number's text cannot
         // contain a later placeholder, but a units string that contains {maximum:double} would be
         // filled in by the third step.
         result = result.replaceAll("\\{minimum\\:double\\}", "" + minimum);
         result = result.replaceAll("\\{units\\}", "" + units);
         result = result.replaceAll("\\{maximum\\:double\\}", "" + maximum);
         return result;
      } catch (Exception e) {
         return "!valueOutOfRange!";
      }
   }

   @Override
   public String fromPointDot() {
      try {
         return this.resource.getString("fromPointDot");
      } catch (Exception e) {
         return "!fromPointDot!";
      }
   }

   @Override
   public String toPointDot() {
      try {
         return this.resource.getString("toPointDot");
      } catch (Exception e) {
         return "!toPointDot!";
      }
   }

   @Override
   public String jointAngles() {
      try {
         return this.resource.getString("jointAngles");
      } catch (Exception e) {
         return "!jointAngles!";
      }
   }

   @Override
   public String jointAnglesNotSupported() {
      try {
         return this.resource.getString("jointAnglesNotSupported");
      } catch (Exception e) {
         return "!jointAnglesNotSupported!";
      }
   }

   /**
    * The message is returned as is; this method does not reset anything or look at any waypoint.
    */
   @Override
   public String unreachableWaypointReset() {
      try {
         return this.resource.getString("unreachableWaypointReset");
      } catch (Exception e) {
         return "!unreachableWaypointReset!";
      }
   }

   @Override
   public String setSinglePulse() {
      try {
         return this.resource.getString("setSinglePulse");
      } catch (Exception e) {
         return "!setSinglePulse!";
      }
   }

   @Override
   public String AddUntil() {
      try {
         return this.resource.getString("AddUntil");
      } catch (Exception e) {
         return "!AddUntil!";
      }
   }

   /**
    * PascalCase keys such as CannotConvertToMoveJ match their method names exactly, unlike the
    * underscore-separated keys elsewhere in the class.
    */
   @Override
   public String CannotConvertToMoveJ() {
      try {
         return this.resource.getString("CannotConvertToMoveJ");
      } catch (Exception e) {
         return "!CannotConvertToMoveJ!";
      }
   }

   @Override
   public String UseSharedFeature() {
      try {
         return this.resource.getString("UseSharedFeature");
      } catch (Exception e) {
         return "!UseSharedFeature!";
      }
   }

   /**
    * Fills {MoveType} with the caller's string as given, without looking it up in the bundle as
    * positionType does. Any translation of the move type must already be applied before the call.
    * A null argument becomes "null".
    */
   @Override
   public String DirectionDescription(String MoveType) {
      try {
         String result = this.resource.getString("DirectionDescription");
         result = result.replaceAll("\\{MoveType\\}", "" + MoveType);
         return result;
      } catch (Exception e) {
         return "!DirectionDescription!";
      }
   }

   @Override
   public String Linear() {
      try {
         return this.resource.getString("Linear");
      } catch (Exception e) {
         return "!Linear!";
      }
   }

   @Override
   public String Direction() {
      try {
         return this.resource.getString("Direction");
      } catch (Exception e) {
         return "!Direction!";
      }
   }

   /**
    * Like every getter here, this one makes a fresh getString call on the shared bundle. The class
    * itself keeps no cache of looked-up text beyond whatever ResourceBundle holds internally.
    */
   @Override
   public String DirectionVector() {
      try {
         return this.resource.getString("DirectionVector");
      } catch (Exception e) {
         return "!DirectionVector!";
      }
   }
}
