/*
 * Builds the HTML details shown for a robot script error: the failing script generator's labels as
 * a two-column table, then a snippet of the generated script around the error line, with the error
 * part in red. A listener registered in the constructor saves the script text each time a program
 * starts playing, so the snippet comes from the last played script. createDetails looks up the
 * generator through the current program. It returns an empty string when no program or generator
 * is found. Snippet lines are shifted left by the smallest indentation in the window, and dots
 * mark cut text or hidden script.
 */
package com.ur.program.script;

import com.ur.log.SuggestionProvider;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup.Range;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter.ScriptPosition;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.program.PlayProgramListener;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.StringUtils;

@Singleton
public class ScriptErrorDetailsCreator implements SuggestionProvider {
    
    private static final int MARGIN = 15;
    private static final int CHARACTERS_TO_SHOW = 80;
    /**
     * When the error column plus this value runs past the 80-character limit, the line is shifted
     * so the error starts at column 40. For example, column 70 gives tooMany = 30, so the first 33
     * characters are replaced by three dots and the error lands at 30 + 40 - 30 = 40.
     */
    private static final int CHARACTERS_IN_ERROR = CHARACTERS_TO_SHOW / 2;
    private static final int LINES_BEFORE_ERROR = 4;
    private static final int LINES_AFTER_ERROR = 3;
    private static final String CONTINUATION_DOTS = "...";
    private static final int MAX_KEY_PIXELS = 150;
    private static final int MAX_VALUE_PIXELS = 350;
    /**
     * A value may take up to MAX_VALUE_PIXELS * 4 = 1400 pixels of text, about four lines of its
     * cell width.
     */
    private static final int MAX_NUMBER_OF_LINES = 4;
    
    /**
     * Null until the first play. It is only assigned by the play listener and is replaced on every
     * play.
     */
    private String scriptCode;
    private final ProgramLookupService programLookupService;

    @Inject
    public ScriptErrorDetailsCreator(EventManager eventManager, ProgramLookupService programLookupService) {
        eventManager.addStrongListener(PlayProgramListener.class, new PlayProgramListener() {
            
            @Override
            public void preparingPlay(ProgramRootNode program) {
                // Do nothing
            }
                
            @Override
            public void playing(ProgramRootNode programRootNode, ScriptWriter writer) {
                // This is the only place scriptCode is set, so details always refer to the script
                // most recently sent to play.
                scriptCode = writer.toString();
                if (Log.canLog(Log.Level.TRACE)) {
                    Log.trace(scriptCode);
                }
            }
        });
        
        this.programLookupService = programLookupService;
    }

    @Override
    public String getSuggestion(RobotMessage message) {
        return createDetails(message);
    }

    public String createDetails(RobotMessage rm) {
        // Precondition: the message's extra data must be a ScriptPosition, otherwise the cast
        // throws ClassCastException.
        ScriptPosition errorPosition = (ScriptPosition) rm.extraData;
        ScriptGenerator scriptGenerator = getScriptGenerator(errorPosition);
        String details = "";
        if (scriptGenerator != null) {
            details = HTML.html(getDetailsAsHtml(scriptGenerator) + createCodeSnippetAsHtml(errorPosition));
        }
        return details;
    }
    
    private String getDetailsAsHtml(ScriptGenerator scriptGenerator) {
        String table = "";
        String rows = "";

        // Each label becomes one row. Long words are cut to the column width first, then the whole
        // value is cut to the four-line budget.
        for (Map.Entry<?, ?> label : scriptGenerator.getScriptError().getLabels().entrySet()) {
            String key = HTML.truncateLongWordsWithDots(MAX_KEY_PIXELS, label.getKey().toString());
            String text = label.getValue().toString();
            text = HTML.truncateLongWordsWithDots(MAX_VALUE_PIXELS, text);
            String value = HTML.truncateTextWithDots(MAX_VALUE_PIXELS * MAX_NUMBER_OF_LINES, text);

            rows += HTML.tableRow(HTML.tableCellAlignTop(HTML.maxWidth(MAX_KEY_PIXELS, createCellContent(key))),
                    HTML.tableCellAlignTop(HTML.maxWidth(MAX_VALUE_PIXELS, createCellContent(value))));
        }

        table = HTML.tableWithProperties("", rows);
        // With no labels the rows are empty, and nothing is emitted: no empty table and no line
        // break.
        return rows.isEmpty() ? "" : table + HTML.br();
    }
    
    private String createCellContent(Object cell) {
        String cellContent = cell.toString().trim();
        // Blank cells get HTML.space() instead of empty content.
        return cellContent.isEmpty() ? HTML.space() : HTML.convertToHtml(cellContent);
    }

    protected ScriptGenerator getScriptGenerator(ScriptPosition errorPosition) {
        ProgramRootNode programRootNode = getProgramRootNode();
        // Null when no program is loaded. createDetails then returns an empty string.
        return programRootNode == null ? null : programRootNode.getScriptGeneratorLookup().findScriptGenerator(errorPosition);
    }

    protected String createCodeSnippetAsHtml(ScriptPosition errorPosition) {
        String snippetHeader = HTML.p(HTML.fontBold(LanguagePack.getTextResource().scriptCode()));
        String position = getPositionTextFromResource(errorPosition);
        position = HTML.p(position);
        String snippetCode = makeSnippet(errorPosition);

        return snippetHeader + HTML.indent(5, MARGIN, 0, 0, position + snippetCode);
    }

    private String getPositionTextFromResource(ScriptPosition errorPosition) {
        // A column of 0 is treated as unknown, so only the line is named.
        return errorPosition.getColumn() == 0 ? LanguagePack.getTextResource().errorPosition() + " " + LanguagePack.getTextResource().linePosition(Integer.toString(errorPosition.getLine()))
                : LanguagePack.getTextResource().positionInScript(Integer.toString(errorPosition.getLine()), Integer.toString(errorPosition.getColumn()));
    }

    private String makeSnippet(ScriptPosition errorPosition) {
        // Keeps only the line of the error, so the window is built from whole lines.
        ScriptPosition errorLine = new ScriptPosition(errorPosition.getLine());
        ScriptPosition prologStart = errorLine.add(new ScriptPosition(-LINES_BEFORE_ERROR, 0));
        ScriptPosition epilogStop = errorLine.add(new ScriptPosition(LINES_AFTER_ERROR, 0));
        // One indentation for the whole window keeps the lines' relative indents intact.
        int smallestIndentation = calculateIndentation(errorLine);

        String continuationProlog = makeContinuationProlog(prologStart); 
        String prolog = makeProlog(prologStart, errorLine, smallestIndentation);
        String formattedErrorLine = formatErrorLine(errorPosition, smallestIndentation);
        String epilog = makeEpilog(errorLine, epilogStop, smallestIndentation);
        String continuationEpilog = makeContinuationEpilog(epilogStop);

        return HTML.pre(continuationProlog + prolog + formattedErrorLine + epilog + continuationEpilog);
    }

    private int calculateIndentation(ScriptPosition errorLine) {
        ScriptPosition prologStart = errorLine.add(new ScriptPosition(-LINES_BEFORE_ERROR, 0));
        ScriptPosition epilogStop = errorLine.add(new ScriptPosition(LINES_AFTER_ERROR, 0));
        Range snippetRange = new Range(prologStart, epilogStop);
        String[] snippet = codeFromRange(snippetRange);
        return findSmallestIndentation(snippet);
    }

    private String makeContinuationProlog(ScriptPosition prologStart) {
        ScriptPosition scriptStart = new ScriptPosition(1);
        // Dots are added only when the script starts before the window, meaning lines above it are
        // hidden.
        return scriptStart.less(prologStart) ? CONTINUATION_DOTS + "\n" : "";
    }

    private String makeProlog(ScriptPosition prologStart, ScriptPosition errorLine, int smallestIndentation) {
        Range prologRange = new Range(prologStart, errorLine);
        return formattedCode(prologRange, smallestIndentation);
    }

    private String formatErrorLine(ScriptPosition errorPosition, int smallestIndentation) {
        ScriptPosition errorLine = new ScriptPosition(errorPosition.getLine());
        ScriptPosition nextLine = errorLine.add(new ScriptPosition(1, 0));
        Range errorRange = new Range(errorLine, nextLine);
        String[] snippetLines = codeFromRange(errorRange);
        // If the range does not give exactly one line, the error line is treated as empty.
        String codeLine = snippetLines.length == 1 ? snippetLines[0] : "";
        // Removes the common indentation. A line shorter than it becomes empty.
        codeLine = smallestIndentation <= codeLine.length() ? codeLine.substring(smallestIndentation) : "";
        // Script columns count from 1. For example, column 9 with indentation 4 gives index 4 in
        // the stripped line.
        int errorColumn = errorPosition.getColumn() - smallestIndentation - 1;
        // An out-of-range column is reset to 0, which marks the whole line red.
        if ((errorColumn < 0) || (errorColumn >= codeLine.length())) {
            // We have an invalid error colum in the script
            errorColumn = 0;
        }

        if (codeLine.length() > CHARACTERS_TO_SHOW) {
            if (errorColumn + CHARACTERS_IN_ERROR > CHARACTERS_TO_SHOW) {
                int tooMany = (errorColumn + CHARACTERS_IN_ERROR) - CHARACTERS_TO_SHOW;
                codeLine = CONTINUATION_DOTS + codeLine.substring(tooMany + 3);
                errorColumn -= tooMany;
            }
            // After any shift, a line still too long is cut to 77 characters plus three dots,
            // giving exactly 80.
            if (codeLine.length() > CHARACTERS_TO_SHOW) {
                codeLine = codeLine.substring(0, CHARACTERS_TO_SHOW - 3) + CONTINUATION_DOTS;
            }
        }

        // Text before the error column stays plain. From the column to the end it is red, and the
        // whole line is bold.
        String preCode = HTML.convertToHtml(codeLine.substring(0, errorColumn));
        String errorCode = HTML.convertToHtml(codeLine.substring(errorColumn));
        String code = preCode + HTML.fontColor("red", errorCode);
        return HTML.fontBold(code) + "\n";
    }

    private String makeEpilog(ScriptPosition errorLine, ScriptPosition epilogStop, int smallestIndentation) {
        ScriptPosition epilogStart = errorLine.add(new ScriptPosition(1, 0));
        Range epilogRange = new Range(epilogStart, epilogStop);
        return formattedCode(epilogRange, smallestIndentation);
    }

    private String makeContinuationEpilog(ScriptPosition epilogStop) {
        ScriptPosition scriptEnd = ScriptPosition.getEndPostion(getScriptCode());
        // Dots follow the snippet only when the script goes on past the window's end.
        return scriptEnd.larger(epilogStop) ? CONTINUATION_DOTS + "\n" : "";
    }

    private int findSmallestIndentation(String[] lines) {
        int smallestIndentation = Integer.MAX_VALUE;
        for (int i = 0; i < lines.length; i++) {
            // Returns -1 for empty or all-space lines, so they do not count toward the minimum.
            // Only spaces count as indentation.
            int indentation = StringUtils.indexOfAnyBut(lines[i], " ");
            smallestIndentation = indentation == -1 ? smallestIndentation : Math.min(smallestIndentation, indentation);
        }

        // If no line has any text, no indentation is removed.
        return smallestIndentation == Integer.MAX_VALUE ? 0 : smallestIndentation;
    }

    /**
     * Returns the script code part in the given range
     * @param range The range
     * @return The script code part in the given range
     */
    public String getScriptCodePart(Range range) {
        String scriptCode = getScriptCode();
        int beginIndex = range.getStart().index(scriptCode);
        // The range's next position is exclusive, so the substring ends just before it.
        int endIndex = range.getNext().index(scriptCode);
        return scriptCode != null ? scriptCode.substring(beginIndex, endIndex) : "";
    }

    private String[] codeFromRange(Range range) {
        // split drops trailing empty strings, so a final newline adds no blank line.
        return getScriptCodePart(range).split("\n");
    }

    private String getScriptCode() {
        ProgramRootNode programRootNode = getProgramRootNode();
        // The saved script is used only while a program is loaded. Otherwise an empty string
        // stands for it.
        return programRootNode == null ? "" : scriptCode;
    }

    private String formattedCode(Range range, int smallestIndentation) {
        String[] snippetLines = codeFromRange(range);
        return linesToParagraphs(snippetLines, smallestIndentation);
    }

    private String linesToParagraphs(String[] lines, int smallestIndentation) {
        String paragraphs = "";
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // Math.min keeps lines shorter than the indentation from throwing; they become empty.
            line = line.substring(Math.min(smallestIndentation, line.length()));
            if (line.length() > CHARACTERS_TO_SHOW) {
                // Cut to 77 characters plus three dots, so every context line is at most 80
                // characters.
                line = line.substring(0, CHARACTERS_TO_SHOW - 3) + CONTINUATION_DOTS;
            }
            paragraphs += HTML.convertToHtml(line) + "\n";
        }

        return paragraphs;
    }

    private ProgramRootNode getProgramRootNode() {
        return programLookupService.getProgramRootNode();
    }
}
