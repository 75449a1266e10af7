package org.belrotro.infobox.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.belrotro.infobox.model.responses.Container;
import org.belrotro.infobox.model.responses.Item;
import org.junit.Test;

/** The server's infobox containers rewritten into the layouts the place card draws. */
public class ContainerMapperTest {

    @Test
    public void photoAndGeneralContainersTakeGridAndVerticalLayouts() {
        List<Item> items = Arrays.asList(new Item("photo"));
        List<Container> mapped = ContainerMapper.oldToNew(Arrays.asList(
                new Container("Photos", "url", "line", "photo", "grey", items),
                new Container("About", null, null, "general", "light", items)));

        assertEquals(2, mapped.size());
        assertEquals("grid", mapped.get(0).getType());
        assertEquals("Photos", mapped.get(0).getTitle());
        assertSame(items, mapped.get(0).getItems());
        assertEquals("vertical", mapped.get(1).getType());
    }

    @Test
    public void actionsContainerSplitsIntoActionsAndSpecialActions() {
        Item call = new Item("action");
        Item report = new Item("special_action");
        Item other = new Item("text");
        List<Container> mapped = ContainerMapper.oldToNew(Arrays.asList(
                new Container("Actions", "url", "line", "actions", "grey", Arrays.asList(call, report, other))));

        assertEquals(2, mapped.size());
        assertEquals("horizontal", mapped.get(0).getType());
        assertEquals(Arrays.asList(call), mapped.get(0).getItems());
        assertEquals("vertical", mapped.get(1).getType());
        assertEquals("light", mapped.get(1).getStyle());
        assertEquals("", mapped.get(1).getTitle());
        assertEquals(Arrays.asList(report), mapped.get(1).getItems());
    }

    @Test
    public void untypedItemInActionsIsDroppedAndTheRestMapped() {
        Item call = new Item("action");
        List<Container> mapped = ContainerMapper.oldToNew(Arrays.asList(
                new Container("Actions", "url", "line", "actions", "grey", Arrays.asList(new Item((String) null), call))));

        assertEquals(2, mapped.size());
        assertEquals(Arrays.asList(call), mapped.get(0).getItems());
    }

    @Test
    public void nullAndUntypedContainersAreDroppedAndOthersKept() {
        Container divider = new Container(null, null, null, "divider", "grey", new ArrayList<>());
        List<Container> mapped = ContainerMapper.oldToNew(Arrays.asList(
                null, new Container("x", null, null, null, null, null), divider));

        assertEquals(1, mapped.size());
        assertSame(divider, mapped.get(0));
    }
}
