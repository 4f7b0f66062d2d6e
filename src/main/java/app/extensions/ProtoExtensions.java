/*
 * Declares twelve extension descriptors that attach an int field, a link target or lists of Item
 * messages to several message types, and adds them to a registry on request. The descriptors are
 * static finals built in the static block, so Java sets them once, when the class is first used
 * and before registerAllExtensions can read them. Each one is identified by its containing type
 * plus a field number.
 */
package app.extensions;

import messages.ArtistMessage;
import messages.ChildMessage;
import messages.FolderMessage;
import messages.GenreMessage;
import messages.IdMessage;
import messages.Item;
import messages.LabelMessage;
import messages.MediaMessage;
import messages.NodeMessage;
import messages.RootMessage;

import proto.ExtensionRegistry;
import proto.FieldType;
import proto.MessageBase;

import java.util.List;

public final class ProtoExtensions {
    /**
     * Field number 151 on IdMessage holds one int32 with a default of 0.
     */
    public static final MessageBase.Extension<IdMessage, Integer> intExtension;
    /**
     * Eight of the ten list extensions use field number 150, and they stay distinct only because
     * each sits on a different containing type.
     */
    public static final MessageBase.Extension<RootMessage, List<Item>> rootItemsExtension;
    public static final MessageBase.Extension<ChildMessage, List<Item>> childItemsExtension;
    public static final MessageBase.Extension<NodeMessage, List<Item>> nodeItemsExtension;
    /**
     * MediaMessage carries four extensions on 150 (playlist), 151 (link), 152 (track) and 153
     * (album), so a new extension on that type needs a number not yet taken there.
     */
    public static final MessageBase.Extension<MediaMessage, List<Item>> playlistExtension;
    public static final MessageBase.Extension<MediaMessage, List<Item>> trackExtension;
    public static final MessageBase.Extension<MediaMessage, List<Item>> albumExtension;
    public static final MessageBase.Extension<MediaMessage, Item.Link.Target> linkExtension;
    public static final MessageBase.Extension<GenreMessage, List<Item>> genreExtension;
    public static final MessageBase.Extension<ArtistMessage, List<Item>> artistExtension;
    public static final MessageBase.Extension<FolderMessage, List<Item>> folderExtension;
    public static final MessageBase.Extension<LabelMessage, List<Item>> labelExtension;

    /**
     * Adds each descriptor exactly once; a descriptor declared above but left out here would not
     * be in the registry.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registry.add(intExtension);
        registry.add(rootItemsExtension);
        registry.add(childItemsExtension);
        registry.add(nodeItemsExtension);
        registry.add(playlistExtension);
        registry.add(trackExtension);
        registry.add(albumExtension);
        registry.add(linkExtension);
        registry.add(genreExtension);
        registry.add(artistExtension);
        registry.add(folderExtension);
        registry.add(labelExtension);
    }

    static {
        intExtension = MessageBase.newSingularExtension(IdMessage.defaultInstance, 0, null, 151, FieldType.INT32, Integer.class);
        rootItemsExtension = MessageBase.newRepeatedExtension(RootMessage.defaultInstance, Item.defaultInstance,150,FieldType.MESSAGE, Item.class);
        childItemsExtension = MessageBase.newRepeatedExtension(ChildMessage.defaultInstance,Item.defaultInstance, 150, FieldType.MESSAGE, Item.class);
        nodeItemsExtension = MessageBase.newRepeatedExtension(NodeMessage.defaultInstance,Item.defaultInstance, 150, FieldType.MESSAGE, Item.class);
        playlistExtension = MessageBase.newRepeatedExtension(MediaMessage.defaultInstance, Item.defaultInstance, 150, FieldType.MESSAGE, Item.class);
        trackExtension = MessageBase.newRepeatedExtension(MediaMessage.defaultInstance, Item.defaultInstance, 152, FieldType.MESSAGE, Item.class);
        albumExtension = MessageBase.newRepeatedExtension(MediaMessage.defaultInstance,Item.defaultInstance, 153, FieldType.MESSAGE, Item.class);
        // Singular message extension whose Item.Link.Target default instance is passed in two
        // argument slots.
        linkExtension = MessageBase.newSingularExtension(MediaMessage.defaultInstance, Item.Link.Target.defaultInstance,
                Item.Link.Target.defaultInstance, 151, FieldType.MESSAGE, Item.Link.Target.class);
        genreExtension = MessageBase.newRepeatedExtension(GenreMessage.defaultInstance, Item.defaultInstance, 150, FieldType.MESSAGE, Item.class);
        artistExtension = MessageBase.newRepeatedExtension(ArtistMessage.defaultInstance, Item.defaultInstance, 150, FieldType.MESSAGE, Item.class);
        folderExtension = MessageBase.newRepeatedExtension(FolderMessage.defaultInstance, Item.defaultInstance, 150, FieldType.MESSAGE, Item.class);
        labelExtension = MessageBase.newRepeatedExtension(LabelMessage.defaultInstance, Item.defaultInstance, 150, FieldType.MESSAGE, Item.class);
    }
}
