/*
 * Describes the folder item type for bean introspection: a bean descriptor tied to Folder and a
 * resource bundle, plus one property descriptor each for assets, childFolders, id, name and
 * parentFolder. Each descriptor carries an attribute array of alternating key and value entries
 * that records repository metadata such as cascading, multiplicity, type name, default value and
 * sort priority.
 */
package atg.assetregistry.beans;

import atg.repository.tojava.runtime.BeanDescriptorImpl;
import atg.repository.tojava.runtime.BeanInfoImpl;
import atg.repository.tojava.runtime.PropertyDescriptorImpl;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/** Bean info describing the Folder item and its properties. */
public class _Folder_ImplBeanInfo extends BeanInfoImpl {

  /**
   * All metadata is fixed in this one constructor call, and an IntrospectionException from
   * building the descriptors passes straight to the caller. The property descriptors give sort
   * priorities of 1 for name, 5 for parentFolder, 10 for childFolders, 15 for assets and 20 for
   * id. Only id is marked as the id property and as required, and it alone adds a uiwritable entry
   * of false. The two set properties, assets and childFolders, are multi-valued, cascade updates
   * and take a deserialized default value, with RegistryAsset and Folder as their component types.
   */
  public _Folder_ImplBeanInfo() throws IntrospectionException {

    // The bean descriptor's attribute array pairs keys with values: references and the
    // supported-queries key each map to an object rebuilt by deserialize from a hex string, and
    // resourceBundle maps to the same bundle name given as the descriptor's second argument. In
    // every property descriptor the bean-level writable, bound and constrained flags are false,
    // while the attribute entries set IsWritable to true. The property array is cast through
    // Object, which compiles whatever the element type; at run time it succeeds only if
    // PropertyDescriptorImpl is a PropertyDescriptor.
    super( new BeanDescriptorImpl(

	 Folder.class

      // resource bundle base name
      ,"atg.assetregistry.assetRegistryTemplateResources"
	    , null

      , null
      , null 
      , null 

	, false
	, false
	, false

      , new Object[] {
	  //** references
	  "references",
    deserialize("aced0005737200116a6176612e7574696c2e48617368536574ba44859596b8b7340300007870770c000000083f400000000000047372002a6174672e616461707465722e7574696c2e5265706f7369746f72795574696c73245265666572656e636513361dca96ec3ef20200034c00136d4974656d44657363726970746f724e616d657400124c6a6176612f6c616e672f537472696e673b4c000d6d50726f70657274794e616d6571007e00034c000f6d5265706f7369746f72794e616d6571007e000378707400087265676973747279740007666f6c64657273707371007e0002740006666f6c64657274000c6368696c64466f6c64657273707371007e000271007e000874000c706172656e74466f6c646572707371007e000274000d7265676973747279417373657474000c706172656e74466f6c6465727078")
	  //** name=_repository.instance.supportedQueries
	  //** The set of supported queries for this repository
	  ,
	  "atg.repository.query.SupportedQueries",
    deserialize("aced0005737200256174672e7265706f7369746f72792e71756572792e537570706f727465645175657269657315a1c91561aab9b40200185a00126d416e645175657279537570706f727465645a00196d436f6d70617269736f6e5175657279537570706f727465645a00216d436f6e7374616e74517565727945787072657373696f6e537570706f727465645a001e6d436f756e74517565727945787072657373696f6e537570706f727465645a00226d456c656d656e744174517565727945787072657373696f6e537570706f727465645a00186d496e466f6c646572735175657279537570706f727465645a001a6d496e636c75646573416c6c5175657279537570706f727465645a001a6d496e636c75646573416e795175657279537570706f727465645a001b6d496e636c756465734974656d5175657279537570706f727465645a00176d496e636c756465735175657279537570706f727465645a00206d496e6465784f66517565727945787072657373696f6e537570706f727465645a00156d49734e756c6c5175657279537570706f727465645a00166d4d6174636849645175657279537570706f727465645a00126d4e6f745175657279537570706f727465645a00116d4f725175657279537570706f727465645a00206d5061747465726e4d6174636849676e6f726543617365537570706f727465645a001b6d5061747465726e4d617463685175657279537570706f727465645a002d6d50726f70657274794f6645787072657373696f6e517565727945787072657373696f6e537570706f727465645a00216d50726f7065727479517565727945787072657373696f6e537570706f727465645a001b6d5265666572656e63656442795175657279537570706f727465645a001c6d5465787453656172636850726f7065727479537570706f727465645a00196d546578745365617263685175657279537570706f727465645a001c6d556e636f6e73747261696e65645175657279537570706f727465645b00126d54657874536561726368466f726d6174737400135b4c6a6176612f6c616e672f537472696e673b78700101010000010001010100010101010101010101000101757200135b4c6a6176612e6c616e672e537472696e673badd256e7e91d7b47020000787000000000"),
	  // ** name=_repository.instance.resourceBundle
	  // ** The repository resource bundle name
	  "resourceBundle",
	  // ** string
	  "atg.assetregistry.assetRegistryTemplateResources"})

      ,

      (PropertyDescriptor[]) (Object) new PropertyDescriptorImpl[] {

	      new PropertyDescriptorImpl(

		"assets"
		,Folder.class
		,"atg.assetregistry.assetRegistryTemplateResources"
                , "Assets" // displayNameKey
                , "assets" // shortDescriptionKey
                , "Assets" // nameKey
		, null

		, false //writable
		, false //bound
		, false //constrained

		, null // propertyEditor

                , false
                , false

		, new Object[] {
		  //** atg:cascadedelete
              	  "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE,
		  //** atg:cascadeinsert
              	  "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE,
		  //** atg:cascadeupdate
              	  "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.TRUE,
		  //** atg:cacheable
              	  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE,
		  //** atg:collectionmap
              	  "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.TRUE,
		  //** atg:derived
              	  "atg.datamodel.IsDerived", java.lang.Boolean.FALSE,
		  //** atg:id
              	  "atg.datamodel.IsIdProperty", java.lang.Boolean.FALSE,
		  //** atg:multiple
              	  "atg.datamodel.IsMultiValued", java.lang.Boolean.TRUE,
		  //** atg:queryable
                "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE,
		  //** atg:required
                "atg.datamodel.IsRequired", java.lang.Boolean.FALSE,
		  //** atg:readable
                "atg.datamodel.IsReadable", java.lang.Boolean.TRUE,
		  //** atg:writable
              	  "atg.datamodel.IsWritable", java.lang.Boolean.TRUE,
		  //** atg:defaultvalue
                  "atg.datamodel.DefaultValue", deserialize("aced0005737200116a6176612e7574696c2e48617368536574ba44859596b8b7340300007870770c000000103f4000000000000078"),
		  //** atg:type
                  "atg.datamodel.TypeName", "set",
		  //** atg:attributes:component-item-type
                  "atg.datamodel.ComponentType", RegistryAsset.class,
		  //** atg:propertySortPriority
                  "propertySortPriority", "15",
}),

		new PropertyDescriptorImpl(

		"childFolders"
		,Folder.class
		,"atg.assetregistry.assetRegistryTemplateResources"
                , "Child Folders" // displayNameKey
                , "childFolders" // shortDescriptionKey
                , "Child Folders" // nameKey
		, null

		, false //writable
		, false //bound
		, false //constrained

		, null // propertyEditor

                , false
                , false

		, new Object[] {
		  //** atg:cascadedelete
              	  "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE,
		  //** atg:cascadeinsert
              	  "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE,
		  //** atg:cascadeupdate
              	  "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.TRUE,
		  //** atg:cacheable
              	  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE,
		  //** atg:collectionmap
              	  "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.TRUE,
		  //** atg:derived
              	  "atg.datamodel.IsDerived", java.lang.Boolean.FALSE,
		  //** atg:id
              	  "atg.datamodel.IsIdProperty", java.lang.Boolean.FALSE,
		  //** atg:multiple
              	  "atg.datamodel.IsMultiValued", java.lang.Boolean.TRUE,
		  //** atg:queryable
                "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE,
		  //** atg:required
                "atg.datamodel.IsRequired", java.lang.Boolean.FALSE,
		  //** atg:readable
                "atg.datamodel.IsReadable", java.lang.Boolean.TRUE,
		  //** atg:writable
              	  "atg.datamodel.IsWritable", java.lang.Boolean.TRUE,
		  //** atg:defaultvalue
                  "atg.datamodel.DefaultValue", deserialize("aced0005737200116a6176612e7574696c2e48617368536574ba44859596b8b7340300007870770c000000103f4000000000000078"),
		  //** atg:type
                  "atg.datamodel.TypeName", "set",
		  //** atg:attributes:component-item-type
                  "atg.datamodel.ComponentType", Folder.class,
		  //** atg:propertySortPriority
                  "propertySortPriority", "10",
}),

		new PropertyDescriptorImpl(

		"id"
		,Folder.class
		,"atg.assetregistry.assetRegistryTemplateResources"
                , "Id" // displayNameKey
                , "id" // shortDescriptionKey
                , "Id" // nameKey
		, null

		, false //writable
		, false //bound
		, false //constrained

		, null // propertyEditor

                , false
                , false

		, new Object[] {
		  //** atg:cascadedelete
              	  "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE,
		  //** atg:cascadeinsert
              	  "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE,
		  //** atg:cascadeupdate
              	  "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.FALSE,
		  //** atg:cacheable
              	  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE,
		  //** atg:collectionmap
              	  "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.FALSE,
		  //** atg:derived
              	  "atg.datamodel.IsDerived", java.lang.Boolean.FALSE,
		  //** atg:id
              	  "atg.datamodel.IsIdProperty", java.lang.Boolean.TRUE,
		  //** atg:multiple
              	  "atg.datamodel.IsMultiValued", java.lang.Boolean.FALSE,
		  //** atg:queryable
                "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE,
		  //** atg:required
                "atg.datamodel.IsRequired", java.lang.Boolean.TRUE,
		  //** atg:readable
                "atg.datamodel.IsReadable", java.lang.Boolean.TRUE,
		  //** atg:writable
              	  "atg.datamodel.IsWritable", java.lang.Boolean.TRUE,
		  //** atg:type
                  "atg.datamodel.TypeName", "string",
		  //** atg:propertySortPriority
                  "propertySortPriority", "20",
		  //** uiwritable
                  "uiwritable", "false",
}),

		new PropertyDescriptorImpl(

		"name"
		,Folder.class
		,"atg.assetregistry.assetRegistryTemplateResources"
                , "Name" // displayNameKey
                , "name" // shortDescriptionKey
                , "Name" // nameKey
		, null

		, false //writable
		, false //bound
		, false //constrained

		, null // propertyEditor

                , false
                , false

		, new Object[] {
		  //** atg:cascadedelete
              	  "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE,
		  //** atg:cascadeinsert
              	  "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE,
		  //** atg:cascadeupdate
              	  "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.FALSE,
		  //** atg:cacheable
              	  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE,
		  //** atg:collectionmap
              	  "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.FALSE,
		  //** atg:derived
              	  "atg.datamodel.IsDerived", java.lang.Boolean.FALSE,
		  //** atg:id
              	  "atg.datamodel.IsIdProperty", java.lang.Boolean.FALSE,
		  //** atg:multiple
              	  "atg.datamodel.IsMultiValued", java.lang.Boolean.FALSE,
		  //** atg:queryable
                "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE,
		  //** atg:required
                "atg.datamodel.IsRequired", java.lang.Boolean.FALSE,
		  //** atg:readable
                "atg.datamodel.IsReadable", java.lang.Boolean.TRUE,
		  //** atg:writable
              	  "atg.datamodel.IsWritable", java.lang.Boolean.TRUE,
		  //** atg:type
                  "atg.datamodel.TypeName", "string",
		  //** atg:propertySortPriority
                  "propertySortPriority", "1",
}),

		new PropertyDescriptorImpl(

		"parentFolder"
		,Folder.class
		,"atg.assetregistry.assetRegistryTemplateResources"
                , "Parent Folder" // displayNameKey
                , "parentFolder" // shortDescriptionKey
                , "Parent Folder" // nameKey
		, null

		, false //writable
		, false //bound
		, false //constrained

		, null // propertyEditor

                , false
                , false

		, new Object[] {
		  //** atg:cascadedelete
              	  "atg.datamodel.IsCascadeDelete", java.lang.Boolean.FALSE,
		  //** atg:cascadeinsert
              	  "atg.datamodel.IsCascadeInsert", java.lang.Boolean.FALSE,
		  //** atg:cascadeupdate
              	  "atg.datamodel.IsCascadeUpdate", java.lang.Boolean.FALSE,
		  //** atg:cacheable
              	  "atg.datamodel.IsCacheable", java.lang.Boolean.TRUE,
		  //** atg:collectionmap
              	  "atg.datamodel.IsCollectionOrMap", java.lang.Boolean.FALSE,
		  //** atg:derived
              	  "atg.datamodel.IsDerived", java.lang.Boolean.FALSE,
		  //** atg:id
              	  "atg.datamodel.IsIdProperty", java.lang.Boolean.FALSE,
		  //** atg:multiple
              	  "atg.datamodel.IsMultiValued", java.lang.Boolean.FALSE,
		  //** atg:queryable
                "atg.datamodel.IsQueryable", java.lang.Boolean.TRUE,
		  //** atg:required
                "atg.datamodel.IsRequired", java.lang.Boolean.FALSE,
		  //** atg:readable
                "atg.datamodel.IsReadable", java.lang.Boolean.TRUE,
		  //** atg:writable
              	  "atg.datamodel.IsWritable", java.lang.Boolean.TRUE,
		  //** atg:type
                  "atg.datamodel.TypeName", "string",
		  //** atg:attributes:component-item-type
                  "atg.datamodel.ComponentType", Folder.class,
		  //** atg:propertySortPriority
                  "propertySortPriority", "5",
})

      });
    }
}
