/*
 * Base holder for one template item inside a complex top-layer card. bindTemplate stores the
 * parent layer, the item position, the action dispatcher and the template in public fields, then
 * calls onBindView. Subclasses override onBindView to fill their views and can rely on all four
 * fields being set by then.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;

@NBSInstrumented
public class TemplateBaseViewHolder extends BaseViewHolder2 implements View.OnClickListener {

    public TemplateComplexTopLayer topLayer;
    public int position;
    public CardActionDispatcher2 listener;
    public BaseTemplate template;

    public TemplateBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindTemplate(TemplateComplexTopLayer topLayer, int position, CardActionDispatcher2 listener, BaseTemplate template) {
        this.topLayer = topLayer;
        this.position = position;
        this.listener = listener;
        // Goes through setTemplate rather than a direct assignment, so a subclass override of
        // setTemplate runs before onBindView.
        this.setTemplate(template);
        this.onBindView();
    }

    public void setTemplate(BaseTemplate template) {
        this.template = template;
    }

    /**
     * Empty hook. It is called only at the end of bindTemplate, after every field has been
     * assigned.
     */
    public void onBindView() {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
