/*
 * Uploads one note of a book to the cloud as a JSON body assembled by hand. execute builds a book
 * entry from three parts: buildBookbaseJson, an empty bookmarks array, and a note array. For a
 * BookHighLight the note array is booknotes, built by buildNoteJson; for a ScaleNote it is
 * bookScaleNotes, built from the note's own JSON. The entry is wrapped under books with the user
 * and right, then encoded and POSTed. An exception while encoding or sending ends execute without
 * further action.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.cloud3.vo.BookMarkInfo;
import com.torbedor.iReader.idea.bean.BaseNote;
import com.torbedor.iReader.idea.bean.ScaleNote;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.StringUtil;

import org.json.JSONObject;

@NBSInstrumented
public class NoteUploadRequest extends NoteRequestBase
{

    /**
     * deviceName is passed to the parent and also kept here, because buildBookbaseJson writes it
     * into the book entry.
     */
    public NoteUploadRequest(BookMarkInfo book, BaseNote note, String user, String right, String cmd, String deviceName)
    {
        super(null, user, right, cmd, deviceName);
        this.note = note;
        this.book = book;
        this.deviceName = deviceName;
    }

    @Override
    protected void execute()
    {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append('{');
        sbuilder.append("\"");
        sbuilder.append("bookbase");
        sbuilder.append("\"");
        sbuilder.append(":");
        sbuilder.append(buildBookbaseJson());
        sbuilder.append(",");
        sbuilder.append("\"");
        sbuilder.append("bookmarks");
        sbuilder.append("\"");
        sbuilder.append(":");
        // The bookmarks array is always sent empty, so only the note itself is uploaded.
        sbuilder.append('[');
        sbuilder.append(']');
        sbuilder.append(",");
        // The closing brace of the book entry is appended inside each of the two branches.
        if (note instanceof BookHighLight)
        {
            sbuilder.append("\"");
            sbuilder.append("booknotes");
            sbuilder.append("\"");
            sbuilder.append(":");
            sbuilder.append('[');
            sbuilder.append(buildNoteJson());
            sbuilder.append(']');
            sbuilder.append('}');
        } else
        if (note instanceof ScaleNote)
        {
            ScaleNote noteScale = (ScaleNote)note;
            sbuilder.append("\"");
            sbuilder.append("bookScaleNotes");
            sbuilder.append("\"");
            sbuilder.append(":");
            sbuilder.append('[');
            // The scale note serializes itself, so its fields come from ScaleNote.getJSONObject
            // rather than from this class.
            JSONObject json = noteScale.getJSONObject();
            String scaleNotesJson = json instanceof JSONObject?NBSJSONObjectInstrumentation.toString(json):json.toString();
            sbuilder.append(scaleNotesJson);
            sbuilder.append(']');
            sbuilder.append('}');
        }
        String value = sbuilder.toString();
        sbuilder = new StringBuilder();
        // The final body is {"usr":"<user>","rgt":"<right>","books":[<entry>]}, with exactly one
        // entry.
        sbuilder.append("{").append("\"").append("usr").append("\"").append(":").append("\"").append(user).append("\"").append(",").append("\"").append("rgt").append("\"").append(":").append("\"").append(right).append("\"").append(",").append("\"").append("books").append("\"").append(":").append('[').append(value).append(']').append('}');
        String paramValue = sbuilder.toString();
        try
        {
            byte paramData[] = paramValue.getBytes("UTF-8");
            // After conversion to UTF-8, the bytes go through ByteCodec.encode, the same as the
            // other cloud request bodies.
            paramData = ByteCodec.encode(paramData);
            request.setOnHttpEventListener(new NoteUploadListener(this));
            request.sendPost(url, paramData);
        }
        catch (Exception e)
        {
            return;
        }
    }

    /**
     * Built with JSONObject, so the book name and device name are escaped. If a put throws, the
     * fields added up to that point are still returned.
     */
    private String buildBookbaseJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("name", book.name);
            json.put("type", book.type);
            // The key spelling readpostion is part of what is sent, so keep it exactly as written.
            json.put("readpostion", book.readPosition);
            json.put("readpercent", book.readPercent);
            json.put("bookid", book.bookId);
            json.put("updatetime", book.updateTime);
            json.put("marknum", book.markNum);
            json.put("notenum", book.noteNum);
            json.put("noteScaleNum", book.noteScaleNum);
            json.put("deviceName", deviceName);
        }
        catch (Exception e)
        {
            return json instanceof JSONObject?NBSJSONObjectInstrumentation.toString(json):json.toString();
        }
        return json instanceof JSONObject?NBSJSONObjectInstrumentation.toString(json):json.toString();
    }

    /**
     * Casts note to BookHighLight, so it must only run for that type, and execute checks this
     * before calling it.
     */
    private String buildNoteJson()
    {
        // A single timestamp fills both style and marktime, so the two fields always carry the
        // same value.
        long now = System.currentTimeMillis();
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append('{');
        sbuilder.append("\"");
        sbuilder.append("uniquecheck");
        sbuilder.append("\"");
        sbuilder.append(":");
        sbuilder.append("\"");
        // uniquecheck comes from CloudUtil.buildUniqueCheck, applied to the book id and the note's
        // start and end positions.
        sbuilder.append(CloudUtil.buildUniqueCheck(book.bookId, note.positionS, note.positionE));
        sbuilder.append("\",");
        sbuilder.append("\"");
        sbuilder.append("style");
        sbuilder.append("\"");
        sbuilder.append(":");
        sbuilder.append(now);
        sbuilder.append(",");
        sbuilder.append("\"");
        sbuilder.append("color");
        sbuilder.append("\"");
        sbuilder.append(":");
        sbuilder.append(((BookHighLight)note).color);
        sbuilder.append(",");
        sbuilder.append("\"");
        sbuilder.append("summary");
        sbuilder.append("\"");
        sbuilder.append(":");
        // note text is quoted and escaped so that quotes or line breaks keep the JSON valid
        if (StringUtil.isEmpty(note.summary))
            sbuilder.append("\"\"");
        else
            sbuilder.append(JSONObject.quote(note.summary));
        sbuilder.append(",");
        // A null remark is sent as a fixed literal string, while an empty but non-null remark is
        // sent quoted as "".
        if (note.remark != null)
        {
            sbuilder.append("\"");
            sbuilder.append("remark");
            sbuilder.append("\"");
            sbuilder.append(":");
            sbuilder.append(JSONObject.quote(note.remark));
            sbuilder.append(",");
        } else
        {
            sbuilder.append("\"");
            sbuilder.append("remark");
            sbuilder.append("\"");
            sbuilder.append(":");
            sbuilder.append("\"");
            sbuilder.append("1234@5678&0000");
            sbuilder.append("\",");
        }
        // positionstart, positionend and notesType are written as quoted strings, while
        // positionstartl, positionendl and marktime are written as bare numbers.
        sbuilder.append("\"").append("positionstart").append("\"").append(":").append("\"").append(note.positionS).append("\",").append("\"").append("notesType").append("\"").append(":").append("\"").append(((BookHighLight)note).mIdea.noteType).append("\",").append("\"").append("positionend").append("\"").append(":").append("\"").append(note.positionE).append("\",").append("\"").append("positionstartl").append("\"").append(":").append(((BookHighLight)note).positionSL).append(",").append("\"").append("positionendl").append("\"").append(":").append(((BookHighLight)note).positionEL).append(",").append("\"").append("marktime").append("\"").append(":").append(now).append('}');
        return sbuilder.toString();
    }

    private String deviceName;
    private BaseNote note;
    private BookMarkInfo book;
}
