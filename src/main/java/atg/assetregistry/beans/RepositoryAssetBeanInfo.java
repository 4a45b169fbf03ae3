/*
 * Describes the RepositoryAsset bean to JavaBeans introspection. One constructor builds a bean
 * descriptor and an array of nine property descriptors, then passes both to the BeanInfoImpl
 * superclass. The bean descriptor and every property descriptor name the same resource bundle,
 * atg.assetregistry.assetRegistryTemplateResources. Each property also carries data-model
 * attributes, such as required, queryable, writable and type name, together with a sort priority.
 * Apart from one value produced by deserialize, every argument is a literal.
 */
package atg.assetregistry.beans;

import atg.repository.tojava.runtime.BeanDescriptorImpl;
import atg.repository.tojava.runtime.BeanInfoImpl;
import atg.repository.tojava.runtime.PropertyDescriptorImpl;

import java.beans.IntrospectionException;

/**
 * The class keeps no fields of its own, so changing metadata means editing the literal constructor
 * arguments. Entries are listed alphabetically by property name, but their propertySortPriority
 * strings give a separate order. Read as numbers, that order is name 1, description 5, type 10,
 * repository 11, itemType 12, repositoryId 13, parentFolder 15, parentRegistry 20 and id 30. Only
 * parentFolder and parentRegistry add an atg.datamodel.ComponentType, Folder and Registry
 * respectively, while their TypeName stays string. The id entry is the only one marked
 * IsIdProperty, and it is the only one that carries uiwritable false.
 */
public class RepositoryAssetBeanInfo extends BeanInfoImpl {

  /*
   * Create the BeanDescriptor and PropertyDescriptors for this bean.  If
   * any errors occur an IntrospectionException is thrown.
   */
  public RepositoryAssetBeanInfo() throws IntrospectionException {
    // The bean descriptor's trailing Object array is a flat list of alternating keys and values.
    // The key atg.repository.query.SupportedQueries is paired with the object that deserialize
    // returns for the hex literal, and resourceBundle is paired with the bundle name. Each
    // property then passes a display name, its name, a short description, flags and its own key
    // and value list; only type is preferred, and none is hidden or bean-writable. Keep each key
    // directly before its value, because dropping one entry shifts every later pair. IsRequired is
    // TRUE for id, itemType, name, repository and repositoryId. Only type is unwritable,
    // enumerated and defaulted to registryAsset.
    super(new BeanDescriptorImpl(
      atg.assetregistry.beans.RepositoryAsset.class,
      "atg.assetregistry.assetRegistryTemplateResources",
      null,  // short description
      null,  // expert
      null,  // hidden
      null,  // preferred
      false, // visualUpdateOnly
      false, // beanReadable
      false, // beanWritable
      new Object[] { 
        "atg.repository.query.SupportedQueries",
        deserialize("aced0005737200256174672e7265706f7369746f72792e71756572792e537570706f727465645175657269657315a1c91561aab9b40200185a00126d416e645175657279537570706f727465645a00196d436f6d70617269736f6e5175657279537570706f727465645a00216d436f6e7374616e74517565727945787072657373696f6e537570706f727465645a001e6d436f756e74517565727945787072657373696f6e537570706f727465645a00226d456c656d656e744174517565727945787072657373696f6e537570706f727465645a00186d496e466f6c646572735175657279537570706f727465645a001a6d496e636c75646573416c6c5175657279537570706f727465645a001a6d496e636c75646573416e795175657279537570706f727465645a001b6d496e636c756465734974656d5175657279537570706f727465645a00176d496e636c756465735175657279537570706f727465645a00206d496e6465784f66517565727945787072657373696f6e537570706f727465645a00156d49734e756c6c5175657279537570706f727465645a00166d4d6174636849645175657279537570706f727465645a00126d4e6f745175657279537570706f727465645a00116d4f725175657279537570706f727465645a00206d5061747465726e4d6174636849676e6f726543617365537570706f727465645a001b6d5061747465726e4d617463685175657279537570706f727465645a002d6d50726f70657274794f6645787072657373696f6e517565727945787072657373696f6e537570706f727465645a00216d50726f7065727479517565727945787072657373696f6e537570706f727465645a001b6d5265666572656e63656442795175657279537570706f727465645a001c6d5465787453656172636850726f7065727479537570706f727465645a00196d546578745365617263685175657279537570706f727465645a001c6d556e636f6e73747261696e65645175657279537570706f727465645b00126d54657874536561726368466f726d6174737400135b4c6a6176612f6c616e672f537472696e673b78700101010000010001010100010101010101010101000101757200135b4c6a6176612e6c616e672e537472696e673badd256e7e91d7b47020000787000000000"),
        "resourceBundle",
        "atg.assetregistry.assetRegistryTemplateResources",
      }),
      new PropertyDescriptorImpl[] {
        new PropertyDescriptorImpl("description",
          atg.assetregistry.beans.RepositoryAsset.class,
          "atg.assetregistry.assetRegistryTemplateResources",
          // displayName
          "Description",
          // name
          "description",
          // shortDescription
          "Description",
          // expert
          null,
          // hidden
          false,
          // preferred
          false,
          // visualUpdateOnly
          false, 
          // getterMethodName
          null,
          // ignoreNameRestriction
          false,
          // beanWritable
          false,
          // values
          new Object[] {
            "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
            "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
            "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
            "atg.datamodel.IsCacheable", Boolean.TRUE,
            "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
            "atg.datamodel.IsDerived", Boolean.FALSE,
            "atg.datamodel.IsIdProperty", Boolean.FALSE,
            "atg.datamodel.IsMultiValued", Boolean.FALSE,
            "atg.datamodel.IsQueryable", Boolean.TRUE,
            "atg.datamodel.IsRequired", Boolean.FALSE,
            "atg.datamodel.IsReadable", Boolean.TRUE,
            "atg.datamodel.IsWritable", Boolean.TRUE,
            "atg.datamodel.TypeName", "string",
            "propertySortPriority", "5",
            }),
        new PropertyDescriptorImpl("id",
          atg.assetregistry.beans.RepositoryAsset.class,
          "atg.assetregistry.assetRegistryTemplateResources",
          // displayName
          "Id",
          // name
          "id",
          // shortDescription
          "Id",
          // expert
          null,
          // hidden
          false,
          // preferred
          false,
          // visualUpdateOnly
          false, 
          // getterMethodName
          null,
          // ignoreNameRestriction
          false,
          // beanWritable
          false,
          // values
          new Object[] {
            "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
            "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
            "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
            "atg.datamodel.IsCacheable", Boolean.TRUE,
            "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
            "atg.datamodel.IsDerived", Boolean.FALSE,
            "atg.datamodel.IsIdProperty", Boolean.TRUE,
            "atg.datamodel.IsMultiValued", Boolean.FALSE,
            "atg.datamodel.IsQueryable", Boolean.TRUE,
            "atg.datamodel.IsRequired", Boolean.TRUE,
            "atg.datamodel.IsReadable", Boolean.TRUE,
            "atg.datamodel.IsWritable", Boolean.TRUE,
            "atg.datamodel.TypeName", "string",
            "propertySortPriority", "30",
            "uiwritable", "false",
            }),
        new PropertyDescriptorImpl("itemType",
          atg.assetregistry.beans.RepositoryAsset.class,
          "atg.assetregistry.assetRegistryTemplateResources",
          // displayName
          "Repository Item Type",
          // name
          "itemType",
          // shortDescription
          "Repository Item Type",
          // expert
          null,
          // hidden
          false,
          // preferred
          false,
          // visualUpdateOnly
          false, 
          // getterMethodName
          null,
          // ignoreNameRestriction
          false,
          // beanWritable
          false,
          // values
          new Object[] {
            "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
            "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
            "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
            "atg.datamodel.IsCacheable", Boolean.TRUE,
            "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
            "atg.datamodel.IsDerived", Boolean.FALSE,
            "atg.datamodel.IsIdProperty", Boolean.FALSE,
            "atg.datamodel.IsMultiValued", Boolean.FALSE,
            "atg.datamodel.IsQueryable", Boolean.TRUE,
            "atg.datamodel.IsRequired", Boolean.TRUE,
            "atg.datamodel.IsReadable", Boolean.TRUE,
            "atg.datamodel.IsWritable", Boolean.TRUE,
            "atg.datamodel.TypeName", "string",
            "propertySortPriority", "12",
            }),
        new PropertyDescriptorImpl("name",
          atg.assetregistry.beans.RepositoryAsset.class,
          "atg.assetregistry.assetRegistryTemplateResources",
          // displayName
          "Name",
          // name
          "name",
          // shortDescription
          "Name",
          // expert
          null,
          // hidden
          false,
          // preferred
          false,
          // visualUpdateOnly
          false, 
          // getterMethodName
          null,
          // ignoreNameRestriction
          false,
          // beanWritable
          false,
          // values
          new Object[] {
            "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
            "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
            "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
            "atg.datamodel.IsCacheable", Boolean.TRUE,
            "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
            "atg.datamodel.IsDerived", Boolean.FALSE,
            "atg.datamodel.IsIdProperty", Boolean.FALSE,
            "atg.datamodel.IsMultiValued", Boolean.FALSE,
            "atg.datamodel.IsQueryable", Boolean.TRUE,
            "atg.datamodel.IsRequired", Boolean.TRUE,
            "atg.datamodel.IsReadable", Boolean.TRUE,
            "atg.datamodel.IsWritable", Boolean.TRUE,
            "atg.datamodel.TypeName", "string",
            "propertySortPriority", "1",
            }),
        new PropertyDescriptorImpl("parentFolder",
          atg.assetregistry.beans.RepositoryAsset.class,
          "atg.assetregistry.assetRegistryTemplateResources",
          // displayName
          "Parent Folder",
          // name
          "parentFolder",
          // shortDescription
          "Parent Folder",
          // expert
          null,
          // hidden
          false,
          // preferred
          false,
          // visualUpdateOnly
          false, 
          // getterMethodName
          null,
          // ignoreNameRestriction
          false,
          // beanWritable
          false,
          // values
          new Object[] {
            "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
            "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
            "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
            "atg.datamodel.IsCacheable", Boolean.TRUE,
            "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
            "atg.datamodel.IsDerived", Boolean.FALSE,
            "atg.datamodel.IsIdProperty", Boolean.FALSE,
            "atg.datamodel.IsMultiValued", Boolean.FALSE,
            "atg.datamodel.IsQueryable", Boolean.TRUE,
            "atg.datamodel.IsRequired", Boolean.FALSE,
            "atg.datamodel.IsReadable", Boolean.TRUE,
            "atg.datamodel.IsWritable", Boolean.TRUE,
            "atg.datamodel.TypeName", "string",
            "atg.datamodel.ComponentType", atg.assetregistry.beans.Folder.class,
            "propertySortPriority", "15",
            }),
        new PropertyDescriptorImpl("parentRegistry",
          atg.assetregistry.beans.RepositoryAsset.class,
          "atg.assetregistry.assetRegistryTemplateResources",
          // displayName
          "Parent Registry",
          // name
          "parentRegistry",
          // shortDescription
          "Parent Registry",
          // expert
          null,
          // hidden
          false,
          // preferred
          false,
          // visualUpdateOnly
          false, 
          // getterMethodName
          null,
          // ignoreNameRestriction
          false,
          // beanWritable
          false,
          // values
          new Object[] {
            "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
            "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
            "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
            "atg.datamodel.IsCacheable", Boolean.TRUE,
            "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
            "atg.datamodel.IsDerived", Boolean.FALSE,
            "atg.datamodel.IsIdProperty", Boolean.FALSE,
            "atg.datamodel.IsMultiValued", Boolean.FALSE,
            "atg.datamodel.IsQueryable", Boolean.TRUE,
            "atg.datamodel.IsRequired", Boolean.FALSE,
            "atg.datamodel.IsReadable", Boolean.TRUE,
            "atg.datamodel.IsWritable", Boolean.TRUE,
            "atg.datamodel.TypeName", "string",
            "atg.datamodel.ComponentType", atg.assetregistry.beans.Registry.class,
            "propertySortPriority", "20",
            }),
        new PropertyDescriptorImpl("repository",
          atg.assetregistry.beans.RepositoryAsset.class,
          "atg.assetregistry.assetRegistryTemplateResources",
          // displayName
          "Repository",
          // name
          "repository",
          // shortDescription
          "Repository",
          // expert
          null,
          // hidden
          false,
          // preferred
          false,
          // visualUpdateOnly
          false, 
          // getterMethodName
          null,
          // ignoreNameRestriction
          false,
          // beanWritable
          false,
          // values
          new Object[] {
            "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
            "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
            "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
            "atg.datamodel.IsCacheable", Boolean.TRUE,
            "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
            "atg.datamodel.IsDerived", Boolean.FALSE,
            "atg.datamodel.IsIdProperty", Boolean.FALSE,
            "atg.datamodel.IsMultiValued", Boolean.FALSE,
            "atg.datamodel.IsQueryable", Boolean.TRUE,
            "atg.datamodel.IsRequired", Boolean.TRUE,
            "atg.datamodel.IsReadable", Boolean.TRUE,
            "atg.datamodel.IsWritable", Boolean.TRUE,
            "atg.datamodel.TypeName", "string",
            "propertySortPriority", "11",
            }),
        new PropertyDescriptorImpl("repositoryId",
          atg.assetregistry.beans.RepositoryAsset.class,
          "atg.assetregistry.assetRegistryTemplateResources",
          // displayName
          "Repository Id",
          // name
          "repositoryId",
          // shortDescription
          "Repository Id",
          // expert
          null,
          // hidden
          false,
          // preferred
          false,
          // visualUpdateOnly
          false, 
          // getterMethodName
          null,
          // ignoreNameRestriction
          false,
          // beanWritable
          false,
          // values
          new Object[] {
            "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
            "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
            "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
            "atg.datamodel.IsCacheable", Boolean.TRUE,
            "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
            "atg.datamodel.IsDerived", Boolean.FALSE,
            "atg.datamodel.IsIdProperty", Boolean.FALSE,
            "atg.datamodel.IsMultiValued", Boolean.FALSE,
            "atg.datamodel.IsQueryable", Boolean.TRUE,
            "atg.datamodel.IsRequired", Boolean.TRUE,
            "atg.datamodel.IsReadable", Boolean.TRUE,
            "atg.datamodel.IsWritable", Boolean.TRUE,
            "atg.datamodel.TypeName", "string",
            "propertySortPriority", "13",
            }),
        new PropertyDescriptorImpl("type",
          atg.assetregistry.beans.RepositoryAsset.class,
          "atg.assetregistry.assetRegistryTemplateResources",
          // displayName
          "Type",
          // name
          "type",
          // shortDescription
          "Type",
          // expert
          null,
          // hidden
          false,
          // preferred
          true,
          // visualUpdateOnly
          false, 
          // getterMethodName
          null,
          // ignoreNameRestriction
          false,
          // beanWritable
          false,
          // values
          new Object[] {
            "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
            "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
            "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
            "atg.datamodel.IsCacheable", Boolean.TRUE,
            "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
            "atg.datamodel.IsDerived", Boolean.FALSE,
            "atg.datamodel.IsIdProperty", Boolean.FALSE,
            "atg.datamodel.IsMultiValued", Boolean.FALSE,
            "atg.datamodel.IsQueryable", Boolean.TRUE,
            "atg.datamodel.IsRequired", Boolean.FALSE,
            "atg.datamodel.IsReadable", Boolean.TRUE,
            "atg.datamodel.IsWritable", Boolean.FALSE,
            "atg.datamodel.DefaultValue", "registryAsset",
            "atg.datamodel.TypeName", "enumerated",
            "propertySortPriority", "10",
            "useCodeForValue", "false",
            }),
        }
      );
  } // RepositoryAssetBeanInfo()

} // end of atg.assetregistry.beans.RepositoryAssetBeanInfo
