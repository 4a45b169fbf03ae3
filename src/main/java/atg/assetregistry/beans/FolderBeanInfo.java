/*
 * Describes the Folder bean to JavaBeans introspection by passing the parent BeanInfoImpl one bean
 * descriptor and a fixed array of property descriptors, all built in the constructor. The bean
 * descriptor ties Folder to a resource bundle and carries bean-level attributes, two of which are
 * rebuilt from serialized objects by the inherited deserialize method. Each of the five property
 * descriptors names one property (assets, childFolders, id, name, parentFolder), reuses the same
 * bundle for its display text, and attaches data-model flags as key/value pairs. The class
 * declares no fields of its own, so everything it knows lives in the superclass.
 */
package atg.assetregistry.beans;

import atg.repository.tojava.runtime.BeanDescriptorImpl;
import atg.repository.tojava.runtime.PropertyDescriptorImpl;

/**
 * The bean info for the Folder bean.
 */
public class FolderBeanInfo
  extends atg.repository.tojava.runtime.BeanInfoImpl
{
  /**
   * Instantiate the FolderBeanInfo
   */
  public FolderBeanInfo ( ) throws java.beans.IntrospectionException
  {
    // Every Object[] here is a flat list of key/value pairs, so each key must sit directly before
    // its value, and adding or dropping one entry alone would shift every later pair. assets and
    // childFolders are the multi-valued collections, with type name set, element types
    // RegistryAsset and Folder, cascaded updates and a deserialized default. id is the required id
    // property and is marked uiwritable false although IsWritable is true. Read as numbers, the
    // propertySortPriority strings order name (1), parentFolder (5), childFolders (10), assets
    // (15), id (20), not the array order. Nothing is caught, so an IntrospectionException reaches
    // the caller.
    super(
      new BeanDescriptorImpl
      (
        Folder.class,
        "atg.assetregistry.assetRegistryTemplateResources",
        null,
        null,
        null,
        null,
        false,
        false,
        false,
        new Object[] {
        "references", deserialize("aced0005737200116a6176612e7574696c2e48617368536574ba44859596b8b7340300007870770c000000083f400000000000047372002a6174672e616461707465722e7574696c2e5265706f7369746f72795574696c73245265666572656e636513361dca96ec3ef20200034c00136d4974656d44657363726970746f724e616d657400124c6a6176612f6c616e672f537472696e673b4c000d6d50726f70657274794e616d6571007e00034c000f6d5265706f7369746f72794e616d6571007e000378707400087265676973747279740007666f6c64657273707371007e0002740006666f6c64657274000c6368696c64466f6c64657273707371007e000271007e000874000c706172656e74466f6c646572707371007e000274000d7265676973747279417373657474000c706172656e74466f6c6465727078"),
        "atg.repository.query.SupportedQueries", deserialize("aced0005737200256174672e7265706f7369746f72792e71756572792e537570706f727465645175657269657315a1c91561aab9b40200185a00126d416e645175657279537570706f727465645a00196d436f6d70617269736f6e5175657279537570706f727465645a00216d436f6e7374616e74517565727945787072657373696f6e537570706f727465645a001e6d436f756e74517565727945787072657373696f6e537570706f727465645a00226d456c656d656e744174517565727945787072657373696f6e537570706f727465645a00186d496e466f6c646572735175657279537570706f727465645a001a6d496e636c75646573416c6c5175657279537570706f727465645a001a6d496e636c75646573416e795175657279537570706f727465645a001b6d496e636c756465734974656d5175657279537570706f727465645a00176d496e636c756465735175657279537570706f727465645a00206d496e6465784f66517565727945787072657373696f6e537570706f727465645a00156d49734e756c6c5175657279537570706f727465645a00166d4d6174636849645175657279537570706f727465645a00126d4e6f745175657279537570706f727465645a00116d4f725175657279537570706f727465645a00206d5061747465726e4d6174636849676e6f726543617365537570706f727465645a001b6d5061747465726e4d617463685175657279537570706f727465645a002d6d50726f70657274794f6645787072657373696f6e517565727945787072657373696f6e537570706f727465645a00216d50726f7065727479517565727945787072657373696f6e537570706f727465645a001b6d5265666572656e63656442795175657279537570706f727465645a001c6d5465787453656172636850726f7065727479537570706f727465645a00196d546578745365617263685175657279537570706f727465645a001c6d556e636f6e73747261696e65645175657279537570706f727465645b00126d54657874536561726368466f726d6174737400135b4c6a6176612f6c616e672f537472696e673b78700101010000010001010100010101010101010101000101757200135b4c6a6176612e6c616e672e537472696e673badd256e7e91d7b47020000787000000000"),
        "resourceBundle", "atg.assetregistry.assetRegistryTemplateResources"
      }),
      new PropertyDescriptorImpl [] {
        new PropertyDescriptorImpl
        (
         // The property name: assets
          "assets",
         Folder.class, // The property class
         "atg.assetregistry.assetRegistryTemplateResources", // The bundle name
         "Assets", // Property display name
         "assets", // Property url name
         "Assets", // Property short description
         null, // Property property editor class name
         false,
         false,
         false,
         null,
         false,
         false,
         new Object[] { "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.TRUE,  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE, "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.TRUE, "atg.datamodel.IsDerived", java.lang.Boolean.FALSE, "atg.datamodel.IsIdProperty", java.lang.Boolean.FALSE, "atg.datamodel.IsMultiValued", java.lang.Boolean.TRUE, "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE, "atg.datamodel.IsRequired", java.lang.Boolean.FALSE, "atg.datamodel.IsReadable", java.lang.Boolean.TRUE, "atg.datamodel.IsWritable", java.lang.Boolean.TRUE, "atg.datamodel.DefaultValue", deserialize("aced0005737200116a6176612e7574696c2e48617368536574ba44859596b8b7340300007870770c000000103f4000000000000078"),
              "atg.datamodel.TypeName", "set", "atg.datamodel.ComponentType", RegistryAsset.class, "propertySortPriority", "15"
         }
        ),
        
        new PropertyDescriptorImpl
        (
         // The property name: childFolders
          "childFolders",
         Folder.class, // The property class
         "atg.assetregistry.assetRegistryTemplateResources", // The bundle name
         "Child Folders", // Property display name
         "childFolders", // Property url name
         "Child Folders", // Property short description
         null, // Property property editor class name
         false,
         false,
         false,
         null,
         false,
         false,
         new Object[] { "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.TRUE,  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE, "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.TRUE, "atg.datamodel.IsDerived", java.lang.Boolean.FALSE, "atg.datamodel.IsIdProperty", java.lang.Boolean.FALSE, "atg.datamodel.IsMultiValued", java.lang.Boolean.TRUE, "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE, "atg.datamodel.IsRequired", java.lang.Boolean.FALSE, "atg.datamodel.IsReadable", java.lang.Boolean.TRUE, "atg.datamodel.IsWritable", java.lang.Boolean.TRUE, "atg.datamodel.DefaultValue", deserialize("aced0005737200116a6176612e7574696c2e48617368536574ba44859596b8b7340300007870770c000000103f4000000000000078"),
              "atg.datamodel.TypeName", "set", "atg.datamodel.ComponentType", Folder.class, "propertySortPriority", "10"
         }
        ),
        
        new PropertyDescriptorImpl
        (
         // The property name: id
          "id",
         Folder.class, // The property class
         "atg.assetregistry.assetRegistryTemplateResources", // The bundle name
         "Id", // Property display name
         "id", // Property url name
         "Id", // Property short description
         null, // Property property editor class name
         false,
         false,
         false,
         null,
         false,
         false,
         new Object[] { "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.FALSE,  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE, "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.FALSE, "atg.datamodel.IsDerived", java.lang.Boolean.FALSE, "atg.datamodel.IsIdProperty", java.lang.Boolean.TRUE, "atg.datamodel.IsMultiValued", java.lang.Boolean.FALSE, "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE, "atg.datamodel.IsRequired", java.lang.Boolean.TRUE, "atg.datamodel.IsReadable", java.lang.Boolean.TRUE, "atg.datamodel.IsWritable", java.lang.Boolean.TRUE, "atg.datamodel.TypeName", "string", "propertySortPriority", "20", "uiwritable", "false"
         }
        ),
        
        new PropertyDescriptorImpl
        (
         // The property name: name
          "name",
         Folder.class, // The property class
         "atg.assetregistry.assetRegistryTemplateResources", // The bundle name
         "Name", // Property display name
         "name", // Property url name
         "Name", // Property short description
         null, // Property property editor class name
         false,
         false,
         false,
         null,
         false,
         false,
         new Object[] { "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.FALSE,  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE, "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.FALSE, "atg.datamodel.IsDerived", java.lang.Boolean.FALSE, "atg.datamodel.IsIdProperty", java.lang.Boolean.FALSE, "atg.datamodel.IsMultiValued", java.lang.Boolean.FALSE, "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE, "atg.datamodel.IsRequired", java.lang.Boolean.FALSE, "atg.datamodel.IsReadable", java.lang.Boolean.TRUE, "atg.datamodel.IsWritable", java.lang.Boolean.TRUE, "atg.datamodel.TypeName", "string", "propertySortPriority", "1"
         }
        ),
        
        new PropertyDescriptorImpl
        (
         // The property name: parentFolder
          "parentFolder",
         Folder.class, // The property class
         "atg.assetregistry.assetRegistryTemplateResources", // The bundle name
         "Parent Folder", // Property display name
         "parentFolder", // Property url name
         "Parent Folder", // Property short description
         null, // Property property editor class name
         false,
         false,
         false,
         null,
         false,
         false,
         new Object[] { "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE, "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.FALSE,  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE, "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.FALSE, "atg.datamodel.IsDerived", java.lang.Boolean.FALSE, "atg.datamodel.IsIdProperty", java.lang.Boolean.FALSE, "atg.datamodel.IsMultiValued", java.lang.Boolean.FALSE, "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE, "atg.datamodel.IsRequired", java.lang.Boolean.FALSE, "atg.datamodel.IsReadable", java.lang.Boolean.TRUE, "atg.datamodel.IsWritable", java.lang.Boolean.TRUE, "atg.datamodel.TypeName", "string", "atg.datamodel.ComponentType", Folder.class, "propertySortPriority", "5"
         }
        )
      } // end of PROPERTIES array
    );
  }
}
