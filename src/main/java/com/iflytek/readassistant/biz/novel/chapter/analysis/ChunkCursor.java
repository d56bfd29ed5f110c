/*
 * Walks a LargeTextSplitter's paragraph list and joins consecutive paragraphs into chunks no
 * longer than the splitter's maxParagraphLength. startIndex and endIndex bound the paragraphs of
 * the current chunk and start at -1, so the first call begins at paragraph 0. Each next() resumes
 * after the last paragraph it consumed and records where the chunk starts in the joined text. The
 * cursor reads the splitter's list live rather than a snapshot.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

public final class ChunkCursor {
    private int startIndex;
    private int endIndex;
    private int charOffset;
    private String currentChunk;
    final LargeTextSplitter splitter;

    public ChunkCursor(LargeTextSplitter textSplitter) {
        this.splitter = textSplitter;
        startIndex = -1;
        endIndex = -1;
    }

    public final int getCharOffset() {
        return charOffset;
    }

    public final boolean hasNext() {
        if(splitter.paragraphs.isEmpty()) {
            return false;
        }
        int nextStart = endIndex + 1;
        if(nextStart >= 0 && nextStart < splitter.paragraphs.size()) {
            return true;
        }
        return false;
    }

    public final String next() {
        if(!hasNext()) {
            return null;
        }
        startIndex = endIndex + 1;
        int i = startIndex;
        StringBuilder stringBuilder = new StringBuilder();
        for(; i < splitter.paragraphs.size(); i ++) {
            TextSegment segment = splitter.paragraphs.get(i);
            if(stringBuilder.length() == 0) {
                stringBuilder.append(segment.getText());
            }else{
                // The first paragraph of a chunk is taken without its prefix, even if it alone
                // exceeds the limit, so every call advances. Later paragraphs are added with their
                // prefix only while the total fits. Example, limit 500, texts of 300 and 250 chars
                // with one-char prefixes: 300+1+250=551 > 500, so the chunk holds only the first.
                if(stringBuilder.length() + segment.getPrefix().length()+segment.getText().length() > splitter.maxParagraphLength) {
                    break;
                }
                stringBuilder.append(segment.getPrefix()).append(segment.getText());
            }
        }
        // i is the first paragraph not taken, so endIndex is the last one included.
        endIndex = i - 1;
        // Adds the text lengths of earlier paragraphs plus the prefix of each following paragraph. With
        // paragraphs of 10 and 5 chars and one-char prefixes, the third chunk starts at 17.
        charOffset = 0;
        for(int j = 0; j < startIndex; j ++) {
            charOffset += splitter.paragraphs.get(j).getText().length() + splitter.paragraphs.get(j + 1).getPrefix().length();
        }

        currentChunk = stringBuilder.toString();
        return currentChunk;
    }

    public final String getCurrentChunk() {
        return currentChunk;
    }

    /**
     * The copy shares the same splitter and so sees later changes to its paragraphs; only the
     * position is duplicated.
     */
    public final ChunkCursor copy() {
        ChunkCursor copy = new ChunkCursor(splitter);

        copy.startIndex = startIndex;
        copy.endIndex = endIndex;
        copy.charOffset = charOffset;
        copy.currentChunk = currentChunk;

        return copy;
    }
}
