package text;

public final class TextFormat {
    private TextFormat() {
    }

    /**
     * Trims a margin: on each line, blanks up to and including a leading '|' are dropped; a blank
     * first or last line is dropped.
     */
    public static String normalize(String text) {
        String[] lines = text.split("\n", -1);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if ((i == 0 || i == lines.length - 1) && line.isBlank()) {
                continue;
            }
            String stripped = line.stripLeading();
            if (stripped.startsWith("|")) {
                line = stripped.substring(1);
            }
            out.add(line);
        }
        return String.join("\n", out);
    }
}
