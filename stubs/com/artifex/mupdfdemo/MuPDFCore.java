// Stand-in for MuPDF's com.artifex.mupdfdemo.MuPDFCore (the MuPDF library is not on Maven Central):
// opens a PDF with Apache PDFBox and gives its page count, the text of a page (0-based) and its outline.
package com.artifex.mupdfdemo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.text.PDFTextStripper;

public class MuPDFCore {
    private final PDDocument document;

    public MuPDFCore(String filename) throws Exception {
        // Only PDFs load, through PDFBox, unlike MuPDF, which also opens formats such as XPS and
        // CBZ; any file PDFBox can't read makes this constructor throw.
        document = PDDocument.load(new File(filename));
    }

    public synchronized int countPages() {
        return document.getNumberOfPages();
    }

    public synchronized String getText(int page) {
        if (page < 0 || page >= document.getNumberOfPages()) {
            return "";
        }
        try {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            return stripper.getText(document);
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized OutlineItem[] getOutline() {
        PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
        if (outline == null) {
            return null;
        }
        List<OutlineItem> items = new ArrayList<OutlineItem>();
        collect(outline, 0, items);
        return items.toArray(new OutlineItem[0]);
    }

    private void collect(PDOutlineNode node, int level, List<OutlineItem> out) {
        for (PDOutlineItem item : node.children()) {
            int page = -1;
            try {
                PDPage target = item.findDestinationPage(document);
                if (target != null) {
                    page = document.getPages().indexOf(target);
                }
            } catch (Exception ignored) {
                // an entry without a page keeps -1
            }
            if (page >= 0) {
                out.add(new OutlineItem(level, item.getTitle(), page));
            }
            collect(item, level + 1, out);
        }
    }

    public synchronized void onDestroy() {
        try {
            document.close();
        } catch (Exception ignored) {
            // already closed
        }
    }
}
