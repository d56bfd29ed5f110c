/*
 * Reads an epub archive as a ContentExtractor: parseBook builds the book structure lazily on the
 * first call to getTitle, resolveChapters or getSummary, while readContent reads chapter files
 * straight out of the zip by entry path. Chapters come from the navigation references, else from
 * the spine, and a lone chapter is split further by the anchors in its page. Raw chapter HTML and
 * parsed jsoup documents are cached per entry path and shared between chapter listing and content
 * reading, so a repeated entry is served from memory. Most failures are logged and turn into a
 * null result.
 */
package com.iflytek.readassistant.biz.novel.extractor;

import a.a.a.a.l;
import a.a.a.a.p;
import a.a.a.a.q;
import a.a.a.a.r;
import a.a.a.a.t;
import a.a.a.b.k;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ContentExtractor;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.ys.core.charset.CharsetDetector;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipFile;

import org.jsoup.nodes.TextNode;
import org.jsoup.select.Evaluator;

/**
 * epub 格式的内容解析器
 */
final class EpubContentExtractor implements ContentExtractor {

	private final static String TAG = "EpubContentExtractor";
	
	/**
	 * Path of the epub on disk; every zip read reopens it, so it must stay valid for the
	 * extractor's lifetime.
	 */
	private String filePath;
	/**
	 * Stays null until a getter triggers parseBook; a failed parse leaves it null, so the next
	 * getter tries to parse again.
	 */
	private a.a.a.a.b book;
	
	/**
	 * Parsed documents keyed by entry path inside the archive, filled by addAnchorChapters and
	 * extractContent so that either can reuse the other's parse.
	 */
	private HashMap<String, org.jsoup.nodes.Document> parsedDocs;
	/**
	 * Chapter HTML with comments already stripped, keyed by entry path and shared by readContent
	 * and addAnchorChapters.
	 */
	private HashMap<String, String> contentCache;
	
	/**
	 * Only the file's existence is checked here; the archive itself is not opened until a method
	 * needs it.
	 */
	public EpubContentExtractor(String filePath) {
		File f = new File(filePath);
		if (!f.exists()) {
			throw new IllegalArgumentException("epub file does't exist");
		}
		
		this.filePath = filePath;
		
		parsedDocs = new HashMap<String, org.jsoup.nodes.Document>();
		contentCache = new HashMap<String, String>();
	}
	
	@Override
	public final String getTitle() {
		String title = null;
		if (!StringUtils.isEmpty(filePath)) {
			if (book == null) {
				book = parseBook(filePath);
			}
			
			if (book == null) {
				Logger.debug(TAG, "resolveTitle()| book is not inited");
			} else {
				title = book.a().a();
			}
		}
		
		return title;
	}

	/**
	 * 获取节点列表
	 */
	@Override
	public final List<ChapterInfo> resolveChapters() {
		List<ChapterInfo> chapters = null;
		if (!StringUtils.isEmpty(filePath)) {
			if (book == null) {
				book = parseBook(filePath);
			}
			
			if (book == null) {
				Logger.debug(TAG, "resolveChapter()| book is not inited");
			} else {
				long begTime = System.currentTimeMillis();
				try {
					// Any exception from here on is caught below, so chapters stays null and the
					// caller cannot tell a broken book from a book without a toc.
					t toc = book.d();
					
					if (toc == null) {
						Logger.debug(TAG,"resolveChapter()| tableOfContents is null");
					} else {
						List<r> navReferences = toc.a();
						ArrayList<ChapterInfo> parsedChapters = new ArrayList<ChapterInfo>();
						// Walks the references depth-first, adding each parent before its
						// children, with null as the starting parent url.
						collectNavChapters(null, navReferences, parsedChapters);
						
						// Only when navigation yields nothing does the spine order supply the
						// chapters.
						if (parsedChapters.size() <= 0) {
							p spine = book.c();
							if (spine != null) {
								addSpineChapters(spine.a(), parsedChapters);
							}
						}
						
						// A single chapter usually means one HTML file holds the whole book, so
						// its anchor links are tried as finer chapters.
						if (parsedChapters.size() == 1) {
							addAnchorChapters(parsedChapters);
						}
						
						Logger.debug(TAG, "resolveChapter()| waste time= "
								+ (System.currentTimeMillis() - begTime)+ ", list size= "+parsedChapters.size());
						
						// An empty list is returned when toc exists but no chapters were found;
						// null means no toc or a failure.
						chapters = parsedChapters;
					}
				} catch (Exception e) {
					Logger.error(TAG, "resolveChapter()| exception happened", e);
				}
				
			}
		}
		
		return chapters;
	}

	@Override
	public final String getSummary() {
		String coverPath = null;
		if (!StringUtils.isEmpty(filePath)) {
			if (book == null) {
				book = parseBook(filePath);
			}
			
			if (book == null) {
				Logger.debug(TAG, "resolveCover()| book is not inited");
			} else {
				long begTime = System.currentTimeMillis();
				l coverImage = book.f();
				if (coverImage == null) {
					Logger.debug(TAG, "resolveCover()| book has no cover");
				} else {
					byte[] cover = null;
					try {
						// If the image bytes cannot be read, null is returned and no file is
						// written.
						cover = coverImage.b();
					} catch (Exception e) {
						Logger.error(TAG,"resolveCover()| error happened", e);
						return coverPath;
					}
					
					File cacheDir = FileUtils.getCacheDir(ReadAssistantApp.getAppContext());
					// Covers go into a "cover" folder under the app cache directory, created on
					// first use.
					final String dirPath = cacheDir.getAbsolutePath()+ File.separator + "cover/";
					File dirFile = new File(dirPath);
					if (!dirFile.exists()) {
						dirFile.mkdirs();
					}
					
					// The file name is the hash of the epub path, so repeated calls for one book
					// target the same cover file; the returned value is that local path, not text.
					coverPath = dirPath + filePath.hashCode();
					FileUtils.writeBytes(coverPath, cover, false);
				}
			}
		}
		
		return coverPath;
	}

	/**
	 * 读取章节内容
	 */
	@Override
	public final String readContent(ChapterInfo chapter) {
		String content = null;
		if (!StringUtils.isEmpty(filePath)  
				&& !StringUtils.isEmpty(filePath)) {
			if (chapter == null) {
				Logger.debug(TAG, "readContent()| chapter info is null");
			} else {
				String chapterPath = chapter.getResUrl();
				if (StringUtils.isEmpty(chapterPath)) {
					Logger.debug(TAG, "readContent()| res url is empty");
				} else {
					long startTime = System.currentTimeMillis();
					ZipFile zf = null;
					InputStream zis = null;
					try {
						// The first read of an entry opens the zip, decodes it and strips
						// comments; later reads of the same entry skip the zip entirely.
						String html = contentCache.get(chapterPath);
						if (html == null) {
							zf = new ZipFile(filePath);
							zis = zf.getInputStream(zf.getEntry(chapterPath));
							
							html = readStream(zis);
							// The non-greedy pattern removes each HTML comment on its own, and
							// [\s\S] lets a comment span several lines.
							html = html.replaceAll("<!--[\\s\\S]*?-->", "");
							contentCache.put(chapterPath, html);
						}
						
						String fragmentId = chapter.getFragmentId();
						if (!StringUtils.isEmpty(fragmentId)) {
							// With a fragment id only the text from that anchor onward is taken;
							// an empty result falls back to the whole-document a_2.a result.
							content = extractContent(html, chapterPath, fragmentId);
							if (StringUtils.isEmpty(content)) {
								content = a.a.a.c.a_2.a(html);
							}
						} else {
							content = a.a.a.c.a_2.a(html);
						}
						
						Logger.debug(TAG, "readContent()| wast time= " + (System.currentTimeMillis() - startTime));
					} catch (Exception e) {
						// Any failure, including a missing entry, gives null rather than partial
						// text.
						content = null;
						Logger.error(TAG,"readContent()| error happened", e);
					} finally {
						if (zf != null) {
							try {
								zf.close();
							} catch (IOException e) {
								Logger.error(TAG,"readContent()| error happened", e);
							}
						}
						
						if (zis != null) {
							try {
								zis.close();
							} catch (IOException e) {
								Logger.error(TAG,"readContent()| close zis error happened", e);
							}
						}
					}
				}
			}
		}
		return content;
	}
	
	/**
	 * Recursively flattens the reference tree into resultList, with parentChapterUrl holding the
	 * file of the enclosing reference.
	 */
	private void collectNavChapters(String parentChapterUrl, List<r> ref, ArrayList<ChapterInfo> resultList) {
		if (resultList != null && !CollectionUtils.isEmpty(ref)) {
			for (r reference : ref) {
				if (reference != null) {
					String resUrl = reference.c();
					if (StringUtils.isEmpty(resUrl)) {
						Logger.debug(TAG,"parseTocToContent()| give up reference for no resUrl: " + reference);
						continue;
					}
					
					String fragmentId = null;
					// Splits "ch1.html#sec2" into resUrl "ch1.html" and fragment "sec2"; a url
					// starting with '#' has its '#' at index 0 and is kept whole.
					if (resUrl.lastIndexOf('#') > 0) {
						// The -1 limit keeps a trailing empty part, so "ch1.html#" yields an empty
						// fragment, which is then replaced by reference.d() below.
						String[] chapterPath = resUrl.split("#", -1);
						resUrl = chapterPath[0];
						fragmentId = chapterPath[1];
					}
					
					// A child that points into its parent's file is dropped together with all of
					// its descendants, because continue also skips the recursive call.
					if (resUrl.equals(parentChapterUrl)) {
						Logger.debug(TAG,"parseTocToContent()| give up reference for same resurl as parent: " + reference);
						continue;
					}
					
					ChapterInfo info = ChapterInfo.newWithResUrl(reference.e(), resUrl);
					if (StringUtils.isEmpty(fragmentId)) {
						// A fragment taken from the url wins; reference.d() is used only when the
						// url had none.
						fragmentId = reference.d();
					}
					
					info.setFragmentId(fragmentId);
					resultList.add(info);
					
					// Recursion passes this reference's file as the parent, so the same-file check
					// applies one level down.
					collectNavChapters(resUrl, reference.a(), resultList);
				}
			}
		}
	}
	
	/**
	 * Gives each spine entry the title 第N章 with N one-based from its index; null entries are
	 * skipped but still count, so after a null at index 1 the next title is 第3章.
	 */
	private static void addSpineChapters(List<q> spine, ArrayList<ChapterInfo> resultList) {
		if (!CollectionUtils.isEmpty(spine)) {
			for (int i = 0; i < spine.size(); ++i) {
				q s = spine.get(i);
				if (s != null && s.b() != null) {
					resultList.add(ChapterInfo.newWithResUrl("第" + (i+1) + "章", 
							s.b().c()));
				}
			}
		}
	}
	
	/**
	 * Expands a one-entry list using the first entry's file only: each link whose href contains
	 * '#' becomes a chapter in that same file, titled with the link text.
	 */
	private void addAnchorChapters(ArrayList<ChapterInfo> epubChapterInfoList) {
		if (epubChapterInfoList.size() == 0) {
			Logger.debug(TAG,"parseAtagsToContent epubChapterInfoList is null");
			return ;
		}
		
		try {
			String filePath = epubChapterInfoList.get(0).getResUrl();
			
			org.jsoup.nodes.Document doc  = parsedDocs.get(filePath);
			if (doc == null) {
				String html = contentCache.get(filePath);
				if (html == null) {
					// The archive is opened only on a cache miss and closed in finally even if
					// reading fails.
					ZipFile zf = new ZipFile(this.filePath);
					try {
						html = readStream(zf.getInputStream(zf.getEntry(filePath)));
					} finally {
						zf.close();
					}
					html = html.replaceAll("<!--[\\s\\S]*?-->", "");
					contentCache.put(filePath, html);
				}
				
				doc = org.jsoup.Jsoup.parse(html);
				parsedDocs.put(filePath, doc);
			}
			
			org.jsoup.select.Elements atagElements = doc.select("a");
			for (org.jsoup.nodes.Element atag : atagElements) {
				String aTagHref = atag.attr("href");
				if (StringUtils.isEmpty(aTagHref)) {
					continue;
				}

				if (aTagHref.contains("#")) {
					ChapterInfo  epubChapterInfo = ChapterInfo.newWithResUrl(atag.text(), filePath);
					// Every '#' is removed, so "#c3" gives fragment "c3"; a bare "#" leaves the
					// fragment unset.
					String aTagHrefId = aTagHref.replace("#", "");
					if (!StringUtils.isEmpty(aTagHrefId)) {
						epubChapterInfo.setFragmentId(aTagHrefId);
					}
					
					epubChapterInfoList.add(epubChapterInfo);
				}
			}
			
			// The original whole-file entry is removed only when at least one anchor chapter was
			// added, so a book without anchors keeps its single chapter.
			if (epubChapterInfoList.size() > 1) {
				epubChapterInfoList.remove(0);
			} 
		} catch (IOException e) {
			// IO failures occur before any anchor is added, so the list is left with its single
			// original entry.
			Logger.warn(TAG,"parseAtagsToContent fail: ", e);
		}
	}
	
	/**
	 * 解析Book 结构
	 */
	private static a.a.a.a.b parseBook(String filePath) {
		long beg = System.currentTimeMillis();
		a.a.a.b.f bookProcessingPipeline = new a.a.a.b.f();
		
		a.a.a.a.b p = null;
		try {
			p = bookProcessingPipeline.a(k.a(
					new ZipFile(filePath),
					Arrays.asList(a.a.a.d.a_2.s)), new a.a.a.a.b());
		} catch (Exception e) {
			Logger.error(TAG,"initBook()| error happened", e);
		}
		
		Logger.debug(TAG, "initBook()| wasteTime= " + (System.currentTimeMillis()-beg));
		
		return p;
	}
	
	/**
	 * Reads the whole stream in 256-byte chunks, then decodes it with the detected charset; a null
	 * stream or any read error gives null.
	 */
	private static String readStream(InputStream is) {
		String str = null;
		if (is != null) {
			ByteArrayOutputStream ops = null;
			try {
				ops = new ByteArrayOutputStream();
				byte[] tmp = new byte[256];
				int i = 0;
				
				while ((i = is.read(tmp)) != -1) {
					ops.write(tmp, 0, i);
				}
				
				byte[] data = ops.toByteArray();
				// Detection runs on the complete byte array, with utf-8 as the default when
				// nothing else is detected.
				String charset = CharsetDetector.detectCharset(new ByteArrayInputStream(data), "utf-8");
				str = new String(data, charset);
			} catch (Exception e) {
				Logger.error(TAG, "readContent()| error happened", e);
			} finally {
				if (ops != null) {
					try {
						ops.close();
					} catch (IOException e) {
						Logger.error(TAG,"readContentFromInputStream()| error happened", e);
					}
				}
			}
		}
		
		return str;
	}
	
	/**
	 *  Epub 标签提取
	 */
	private String extractContent(String html, String chapterPath, String section) {
		org.jsoup.nodes.Document doc = parsedDocs.get(chapterPath);
		
		if (doc == null) {
			// readContent passes HTML that is already stripped, so this strip only matters for a
			// caller that passes raw HTML.
			html = html.replaceAll("<!--[\\s\\S]*?-->", "");
			
			long beg = System.currentTimeMillis();
			doc = org.jsoup.Jsoup.parse(html);
			Logger.debug(TAG, " Jsoup.parse()| wasteTime= " + (System.currentTimeMillis() - beg));
			
			parsedDocs.put(chapterPath, doc);
		}
		
		StringBuilder sb = new StringBuilder();
		
		// Throws IllegalArgumentException for an empty section, which readContent avoids by
		// checking the fragment id first.
		org.jsoup.helper.Validate.notEmpty(section);
		// Every element with a matching id is collected, but only the first is used as the start
		// point.
		org.jsoup.select.Elements elements = org.jsoup.select.Collector.collect(new Evaluator.Id(section), doc);
		
		org.jsoup.nodes.Element first = elements.size() > 0 ? elements.get(0) : null;
		org.jsoup.nodes.Element e = first;
		
		// 收集锚点元素之后的兄弟节点文本，直到遇到分页符或下一个锚点
		while (e != null) {
			e = e.nextElementSibling();
			if (e == null) {
				break;
			}
			
			String name = e.tagName();
			
			// A sibling with an empty tag name or an mbp:pagebreak element ends the section.
			if (StringUtils.isEmpty(name) || name.equals("mbp:pagebreak")) {
				break;
			}
			
			// An a element with an id marks the start of the next section, so collection stops
			// there.
			if (name.equals("a") && !StringUtils.isEmpty(e.attr("id"))) {
				break;
			}
			
			// Each child adds its text after a blank line, taken directly for text nodes and
			// through a_2.a for elements.
			for (org.jsoup.nodes.Node r : e.childNodes()) {
				String nodeTxt = null;
				if (r instanceof TextNode) {
					nodeTxt = ((TextNode)r).text();
				} else {
					nodeTxt = a.a.a.c.a_2.a((org.jsoup.nodes.Element)r);
				}
				
				if (!StringUtils.isEmpty(nodeTxt)) {
					sb.append("\n\n").append(nodeTxt);
				}
			}
			
			// Picks up loose text between this sibling and the next element, so in "<p>a</p>tail"
			// the word "tail" is kept.
			org.jsoup.nodes.Node nxt = e.nextSibling();
			if (nxt instanceof TextNode) {
				sb.append("\n\n").append(((TextNode)nxt).text());
			}
		}
		
		// When nothing followed the anchor, the anchor element's own a_2.a text is used instead.
		if (sb.length() <= 0) {
			String txt = a.a.a.c.a_2.a(first);
			if (!StringUtils.isEmpty(txt)) {
				sb.append(txt);
			}
		}
		
		return sb.toString();
	}
	
}
